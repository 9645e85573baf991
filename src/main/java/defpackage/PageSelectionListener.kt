/*
 * Forwards ViewPager2 page selections to a callback, suppressing repeats of the current page.
 */
package defpackage

import androidx.viewpager2.widget.ViewPager2

class PageSelectionListener(
    skipInitial: Boolean,
    private val onPageSelected: (position: Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {

    /**
     * With skipInitial, starting at 0 swallows an initial selection of page 0; -1 lets any first
     * position through.
     */
    var lastPosition: Int = if (skipInitial) 0 else -1

    override fun onPageSelected(position: Int) {
        if (position != lastPosition) {
            lastPosition = position
            onPageSelected.invoke(position)
        }
    }
}
