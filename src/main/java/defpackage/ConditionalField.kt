/*
 * Repeatable annotation, kept at runtime, for annotation classes; pairs a condition string with a
 * class.
 */
package defpackage

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Repeatable
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
annotation class ConditionalField(
    val condition: String,
    val value: KClass<*>,
)
