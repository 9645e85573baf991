/*
 * Marker annotation for functions and classes, kept in compiled output but not visible to runtime
 * reflection.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalApi4
