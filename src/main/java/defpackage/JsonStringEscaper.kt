/*
 * Wraps the string in double quotes, escaping quotes, backslashes, backspace, newline, carriage
 * return and tab; every other char passes through unchanged.
 */
package defpackage

fun String.escape(): String {
    return buildString {
        append('\"')
        for (i in this@escape.indices) {
            when (val c = this@escape[i]) {
                '\"' -> append("\\\"")
                '\\' -> append("\\\\")
                '\b' -> append("\\b")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\t' -> append("\\t")
                else -> append(c)
            }
        }
        append('\"')
    }
}
