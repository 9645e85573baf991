/*
 * Declares a file-level annotation that lists classes, kept in binary output but not visible
 * through reflection.
 */
package defpackage

import kotlin.reflect.KClass

@Target(AnnotationTarget.FILE)
@Retention(AnnotationRetention.BINARY)
annotation class ClassTargets(
    public vararg val forClasses: KClass<*>
)
