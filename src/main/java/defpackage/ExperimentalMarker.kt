/*
 * Meta-annotation usable only on annotation classes, kept in binaries but not at runtime.
 */
package defpackage

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@SinceKotlin("1.1")
annotation class ExperimentalMarker
