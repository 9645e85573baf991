/*
 * Turns app bar offsets into a collapse fraction from 0 when expanded to 1 when collapsed. For
 * example, offset -60 over a 240 px scroll range gives 0.25. A zero scroll range yields NaN or
 * infinity.
 */
package com.galnorix.vmp.common.ui.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarLayoutRangeChangeListener : AppBarLayout.OnOffsetChangedListener {
    abstract fun onRangeChanged(appBarLayout: AppBarLayout, range: Float)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        onRangeChanged(
            appBarLayout = appBarLayout,
            range = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
        )
    }
}
