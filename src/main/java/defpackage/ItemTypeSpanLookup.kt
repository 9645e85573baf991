package defpackage

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives items of type 0 a single span and all other items the full [spanCount].
 */
class ItemTypeSpanLookup(val spanCount: Int, val itemTypeForPosition: (position: Int) -> Int) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {

        // -1 (RecyclerView.NO_POSITION) gets span 0 and never reaches itemTypeForPosition.
        return when (position) {
            RecyclerView.NO_POSITION -> 0
            else -> {
                // With spanCount 3, type-0 items sit three per row and any other type fills a row.
                when (itemTypeForPosition(position)) {
                    0 -> 1
                    else -> spanCount
                }
            }
        }

    }
}
