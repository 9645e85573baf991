/*
 * A runtime-retained annotation, itself under ExperimentalMarker, usable on classes, type aliases,
 * types and functions.
 */
package defpackage

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPEALIAS,
    AnnotationTarget.TYPE,
    AnnotationTarget.FUNCTION
)
@ExperimentalMarker
annotation class InternalApiMarker
