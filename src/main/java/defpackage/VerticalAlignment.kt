/*
 * Four vertical placement choices, from top through baseline to bottom.
 */
package defpackage

internal enum class VerticalAlignment {
    TOP,
    CENTER,
    BASELINE,
    BOTTOM
}
