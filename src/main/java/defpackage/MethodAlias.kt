/*
 * Annotation kept at runtime that attaches a string alias to a function.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Annotations.Marker
annotation class MethodAlias(val value: String)
