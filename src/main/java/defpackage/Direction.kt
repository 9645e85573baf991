/*
 * Two-value ordering choice, either top-down or bottom-up, with no other direction.
 */
package defpackage

enum class Direction {
    TOP_DOWN,
    BOTTOM_UP,
}
