package defpackage

/**
 * Restricts the annotation targets on which the annotated annotation class may be used.
 *
 * @property allowedTargets The targets allowed for the annotated annotation class.
 */
@TargetRestricted([AnnotationTarget.ANNOTATION_CLASS])
@ExperimentalAnnotationClass
@Target(AnnotationTarget.ANNOTATION_CLASS)
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TargetRestricted(val allowedTargets: Array<AnnotationTarget>)
