/*
 * Appends a bracketed list of count question marks: 3 gives (?,?,?) and 0 gives ().
 */
package defpackage

internal fun StringBuilder.appendPlaceholders(
    count: Int
) : StringBuilder {
    append("(")
    repeat (count) { index ->
        append("?")
        if (index < count - 1) {
            append(",")
        }
    }
    append(")")
    return this
}
