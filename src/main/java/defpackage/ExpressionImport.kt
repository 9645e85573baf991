/*
 * Declares a binary-retained annotation that pairs an expression string with import names.
 */
package defpackage

@Target
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ExpressionImport(val expression: String, val imports: Array<String>)
