/*
 * Declares a function-only marker annotation kept in compiled binaries but hidden from reflection.
 */
package defpackage

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class FunctionTarget
