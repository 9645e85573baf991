/*
 * Annotation marking classes and functions, stored in binaries, invisible to reflection.
 */
package defpackage

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
@MarkerAnnotation
public annotation class CompilerFeatureMarker
