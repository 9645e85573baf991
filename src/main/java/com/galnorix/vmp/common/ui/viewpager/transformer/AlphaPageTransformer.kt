/*
 * Fades pages by their distance from center using alpha = 1 - |position|, e.g. 0 → 1, ±0.5 → 0.5
 * and ±1 → 0.
 */
package com.galnorix.vmp.common.ui.viewpager.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AlphaPageTransformer(
    private val viewIdToAlpha: Int?
) : ViewPager2.PageTransformer {
    companion object
    private val alphaTargets = mutableMapOf<View, View?>()

    override fun transformPage(page: View, position: Float) {
        val alpha = position * (if (position < 0) 1f else -1f) + 1f
        // The child lookup is cached per page. When the child is not found, the lookup is retried
        // on later calls and the whole page fades instead.
        if (viewIdToAlpha != null && alphaTargets[page] == null) {
            alphaTargets[page] = page.findViewById(viewIdToAlpha)
        }
        val target = alphaTargets[page] ?: page
        target.alpha = alpha
    }
}
