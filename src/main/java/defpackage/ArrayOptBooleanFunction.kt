/*
 * Singleton boolean expression whose name() always reports the identifier getArrayOptBoolean.
 */
package defpackage

public object ArrayOptBooleanFunction : BooleanExpression() {
    public const val NAME: String = "getArrayOptBoolean"

    override fun name(): String = NAME
}
