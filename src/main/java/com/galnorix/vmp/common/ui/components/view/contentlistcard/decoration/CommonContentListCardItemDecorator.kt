package com.galnorix.vmp.common.ui.components.view.contentlistcard.decoration

import android.content.res.Resources
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.utils.dpToPx

class CommonContentListCardItemDecorator(
    resources: Resources,
    forViewType: (Int) -> Boolean = { true }
) {
    // Converted once per decorator and cut to whole pixels; at density 2.5, 16dp becomes 40px and
    // 8dp becomes 20px.
    private val largeSpacing = resources.dpToPx(16).toInt()
    private val smallSpacing = resources.dpToPx(8).toInt()

    // SpacerDecorator spaces each item on its own: the first card gets the large top gap, the
    // others the small gap between cards.
    val spacerDecorator: SpacerDecorator = SpacerDecorator(
        top = { position ->
            if (position == 0) largeSpacing
            else smallSpacing
        },
        forViewType = forViewType
    )
}
