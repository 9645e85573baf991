package defpackage

import android.content.res.Resources

class GridSpacing(
    resources: Resources,
    forViewType: (Int) -> Boolean = { true }
) {
    val spacingDecoration: SpacingDecoration

    /**
     * The large spacing, as a dimension (16dp) offset in pixels.
     */
    val largeSpacing: Int

    /**
     * The small spacing, as dimension (8dp) offset in pixels.
     */
    val smallSpacing: Int

    init {
        // Both spacings are converted to pixels once, here, so every offset lambda reuses the same
        // values.
        largeSpacing = DimenUtils.toPixels(resources, 16)
        smallSpacing = DimenUtils.toPixels(resources, 8)
        // Every item gets the small spacing for the second offset except position 0, which gets 0.
        // The default forViewType applies the decoration to every view type.
        spacingDecoration = SpacingDecoration(
            { _ -> largeSpacing },
            { position: Int -> if (position == 0) 0 else smallSpacing },
            { _ -> largeSpacing },
            { _ -> smallSpacing },
            forViewType
        )
    }
}
