/*
 * A callback that appends to a FormatScope whatever its context and key fields resolve to; both
 * fields are set before invoking.
 */
package defpackage

internal class FormatLambda protected constructor() : LambdaBase(0), Function1<FormatScope, Unit> {
    @JvmField
    var context: ResolveContext? = null

    @JvmField
    var key: ResolveKey? = null

    public override fun invoke(scope: FormatScope) {
        scope.appendResolved(context, key)
        return Unit
    }
}
