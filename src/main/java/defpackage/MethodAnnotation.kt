package defpackage

/**
 * Marker annotation for functions, kept in the class files only.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class MethodAnnotation
