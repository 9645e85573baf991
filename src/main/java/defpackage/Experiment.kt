package defpackage

/**
 * Links the annotated declaration to an [ExperimentKey].
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class Experiment(val experiment: ExperimentKey)
