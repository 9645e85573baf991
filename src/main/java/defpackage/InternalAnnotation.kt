/*
 * Declares an opt-in marker for classes and functions; using a marked element without opting in
 * gives a compiler warning, not an error.
 */
package defpackage

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@SinceKotlin(version = "2.0")
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Target(allowedTargets = [AnnotationTarget.CLASS, AnnotationTarget.FUNCTION])
annotation class InternalAnnotation
