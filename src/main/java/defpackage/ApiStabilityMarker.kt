package defpackage

/**
 * Marks API that requires opt-in; using it without opting in produces a compiler warning.
 */
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
/**
 * Kept at runtime too, so reflection can still see the marker.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPEALIAS,
)
annotation class ApiStabilityMarker
