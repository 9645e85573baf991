/*
 * Module-internal holder for a drawable icon, with one tint for the icon and another for its
 * background.
 */
package defpackage

internal class TintedIcon(
    val icon: DrawableResource,
    val tint: Color,
    val backgroundTint: Color,
)
