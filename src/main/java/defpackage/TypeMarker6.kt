/*
 * Declares a class-only annotation that is stored in compiled binaries but not visible at runtime.
 */
package defpackage

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class TypeMarker6
