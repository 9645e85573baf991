/*
 * Formats a float to three decimal places, using the default locale's decimal separator.
 */
package defpackage

fun Float.formatThreeDecimals(): String {
    return String.format("%.3f", this)
}
