package defpackage

// Meta-annotation that may only be placed on annotation classes.
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@ApiMarker
annotation class ExperimentalMarker4
