/*
 * A documented marker annotation for properties, kept at runtime and flagged
 * ExperimentalAnnotationClass.
 */
package defpackage

@Target(AnnotationTarget.PROPERTY)
@ExperimentalAnnotationClass
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyAnnotation
