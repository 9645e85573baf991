package defpackage

/**
 * Marker annotation for classes.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class StableMarker2
