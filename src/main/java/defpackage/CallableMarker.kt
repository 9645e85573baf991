/*
 * Marker for constructors, functions and properties; kept in binaries but not visible to
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.7")
annotation class CallableMarker
