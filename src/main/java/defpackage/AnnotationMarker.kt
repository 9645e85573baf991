package defpackage

/** Meta-annotation applied to other annotation classes. */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AnnotationMarker
