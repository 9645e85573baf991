/*
 * Marker annotation for functions, kept at runtime, whose flatten flag defaults to false.
 */
package defpackage

@Target(
    allowedTargets = [AnnotationTarget.FUNCTION]
)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Flatten(
    val flatten: Boolean = false
)
