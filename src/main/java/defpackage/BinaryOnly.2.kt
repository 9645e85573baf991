package defpackage

/**
 * Marker annotation for classes, kept in the compiled binaries.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.3")
public annotation class BinaryOnly
