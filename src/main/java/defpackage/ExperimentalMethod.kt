/*
 * Function-only marker annotation, kept in compiled output but not visible to runtime reflection.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMethod
