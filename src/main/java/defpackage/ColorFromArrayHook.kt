/*
 * Singleton ExpressionFunction whose only customization is the method name getColorFromArray.
 */
package defpackage

internal object ColorFromArrayHook : ExpressionFunction() {
    override val methodName: String = "getColorFromArray"
}
