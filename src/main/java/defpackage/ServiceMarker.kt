/*
 * Annotation for classes only, retained at runtime and documented.
 */
package defpackage

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
public annotation class ServiceMarker
