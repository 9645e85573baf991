/*
 * Scales ViewPager2 pages by position and leaves translation and alpha as they are.
 */
package defpackage

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    companion object {
    }

    // Shrinks pages moving off-center, pivoting on the edge that faces the current page.
    override fun transformPage(page: View, position: Float) {
        val scaleFactor: Float
        // The factor drops by about 0.2 per page of distance on either side: position 0 gives 1,
        // -1 and 1 give 0.8, and -0.5 gives 0.9.
        val scaleOffset = position * (if (position < 0.0f) {
            0.19999999f
        } else {
            -0.19999999f
        })
        scaleFactor = scaleOffset + 1
        // Pages to the left pivot on their right edge and pages to the right on their left edge,
        // both at mid-height.
        if (position < 0.0f) {
            page.setPivotX(page.getWidth().toFloat())
            page.setPivotY((page.getHeight() / 2).toFloat())
        } else {
            page.setPivotX(0.0f)
            page.setPivotY((page.getHeight() / 2).toFloat())
        }
        page.setScaleX(scaleFactor)
        page.setScaleY(scaleFactor)
    }
}
