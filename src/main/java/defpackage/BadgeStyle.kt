/*
 * Immutable holder pairing a badge title with integer icon and color values.
 */
package defpackage

class BadgeStyle(val title: String, val icon: Int, val color: Int)
