package defpackage

/**
 * Marker for annotation classes.
 */
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ExperimentalAnnotationClass
