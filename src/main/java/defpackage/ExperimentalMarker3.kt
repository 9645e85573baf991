package defpackage

/**
 * Source-only marker for expressions.
 */
@Target(AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
@SinceKotlin("1.8")
public annotation class ExperimentalMarker3
