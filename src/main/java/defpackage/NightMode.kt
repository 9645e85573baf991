/*
 * Two-value enum whose only constants are NIGHT_YES and NIGHT_NO.
 */
package defpackage

enum class NightMode {
    NIGHT_YES,
    NIGHT_NO
}
