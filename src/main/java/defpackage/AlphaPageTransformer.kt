/*
 * Fades each ViewPager2 page by its distance from center, either on a cached child view when an id
 * is given or on the page itself.
 */
package defpackage

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AlphaPageTransformer(private val viewIdToAlpha: Int?) : ViewPager2.PageTransformer {
    companion object {
    }

    private val pageViews = mutableMapOf<View, View?>()

    override fun transformPage(page: View, position: Float) {
        val positionDirection = if (position < 0)
            1F
        else
            -1F

        // Equals 1 - |position|, so -0.25 gives 0.75.
        val alpha = (1F + position * positionDirection)

        if( viewIdToAlpha != null && pageViews[page] == null )
            pageViews[page] = page.findViewById(viewIdToAlpha)

        (pageViews[page] ?: page).alpha = alpha
    }
}
