/*
 * Marker annotation for functions and constructors, kept in binaries.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class ApiMarker
