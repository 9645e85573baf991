/*
 * Shrinks pages by about 20% per unit of |position|, e.g. ±1 → ≈0.8.
 */
package com.galnorix.vmp.common.ui.viewpager.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    companion object;
    override fun transformPage(page: View, position: Float) {
        val scale = position * (if (position < 0f) 0.19999999f else -0.19999999f) + 1f
        // Pages left of center pivot on their right edge and the others on their left edge, so
        // their inner edges stay in place.
        if (position < 0) {
            page.pivotX = page.width.toFloat()
            page.pivotY = (page.height / 2).toFloat()
        } else {
            page.pivotX = 0F
            page.pivotY = (page.height / 2).toFloat()
        }
        page.scaleX = scale
        page.scaleY = scale
    }
}
