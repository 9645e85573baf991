package defpackage

/**
 * Carries SMAP source-mapping data for the annotated class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
@SinceKotlin("1.8")
annotation class SourceDebugExtension(val value: Array<String>)
