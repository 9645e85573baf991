/*
 * Builds a TintedIcon whose top tint and bottom colour are chosen by the active and enabled flags.
 */
package defpackage

object IconStateFactory {

    fun create(
        icon: DrawableProvider,
        isEnabled: Boolean = true,
        isActive: Boolean = false,
        backgroundColor: Int
    ): TintedIcon {
        // The active flag overrides enabled. The copy keeps the background's hue and saturation
        // and sets only HSL lightness to 0.85.
        val tintHolder = if (isActive) {
            // Light tint of the background color
            CardColorHolder.solid(
                HslColor.fromColor(Color2.fromInt(backgroundColor)).copy(lightness = 0.85f).toColor().argb
            )
        } else if (isEnabled) {
            CardColorHolder.themed(ThemeColors.avatar_accent)
        } else {
            CardColorHolder.themed(ThemeColors.textHint)
        }

        val bottomHolder = when (isActive) {
            // -1 is 0xFFFFFFFF, which is white, passed to withAlpha with 0.15f. Inactive icons get
            // 0, which as ARGB is fully transparent.
            true -> CardColorHolder.solid(ColorTools.withAlpha(-1, 0.15f))
            false -> CardColorHolder.solid(0)
        }

        return TintedIcon(
            topIcon = icon,
            topColor = tintHolder,
            bottomColor = bottomHolder
        )
    }
}
