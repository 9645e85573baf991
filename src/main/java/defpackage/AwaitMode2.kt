/*
 * Four await modes whose toString returns the s text rather than the constant name.
 */
package defpackage

private enum class AwaitMode2(val s: String) {
    FIRST("awaitFirst"),

    FIRST_OR_DEFAULT("awaitFirstOrDefault"),

    LAST("awaitLast"),

    SINGLE("awaitSingle");

    override fun toString(): String = s
}
