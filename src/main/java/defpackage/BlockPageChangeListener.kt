/*
 * Records the pager's selected page in the shared view state under this block's id, so the
 * position can be restored.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class BlockPageChangeListener(
    val blockId: String,
    val divViewState: DivViewState
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // NO_POSITION means no page is selected, so nothing is stored.
        if (position != RecyclerView.NO_POSITION) {
            divViewState.updateState(blockId, PagerState(position))
        }
    }
}
