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
    private val largeSpacing = dpToPx(resources, 16).toInt()
    private val smallSpacing = dpToPx(resources, 8).toInt()

    val spacerDecorator: SpacerDecorator = SpacerDecorator(
        topFor = { largeSpacing },
        // No gap before the first item
        betweenFor = { position ->
            if (position == 0) 0
            else smallSpacing
        },
        endOfListFor = { largeSpacing },
        alignPairedFor = { smallSpacing },
        forViewType = forViewType
    )
}
