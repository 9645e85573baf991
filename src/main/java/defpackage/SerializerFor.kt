/*
 * Class-level annotation naming the class a serializer handles; binary retention keeps it out of
 * runtime reflection.
 */
package defpackage

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
annotation class SerializerFor(val forClass: KClass<*>)
