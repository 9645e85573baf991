/*
 * Annotation for other annotation classes, kept in binaries, marked experimental.
 */
package defpackage

@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@ExperimentalAnnotationClass
@Retention(AnnotationRetention.BINARY)
annotation class CacheMarker
