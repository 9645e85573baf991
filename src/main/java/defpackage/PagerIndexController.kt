/*
 * Wraps a ScrollableViewPager, reading its current item and changing pages through scrollToPage.
 */
package defpackage

class PagerIndexController(val scrollableViewPager: ScrollableViewPager) {

    fun currentIndex() = scrollableViewPager.currentItem

    fun setCurrentIndex(itemIndex: Int) {
        scrollableViewPager.scrollToPage(itemIndex, true)
    }
}
