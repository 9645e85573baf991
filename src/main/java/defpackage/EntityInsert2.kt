/*
 * Binary-retained function annotation naming an insert entity, which defaults to Any, and a
 * conflict strategy.
 */
package defpackage

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class EntityInsert2(
    val entity: KClass<*> = Any::class,
    @ConflictStrategy val onConflict: Int = 3
)
