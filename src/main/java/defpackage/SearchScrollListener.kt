/*
 * Tells the search view when the user starts dragging the list.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

import com.galnorix.vmp.common.ui.components.SearchView

class SearchScrollListener : RecyclerView.OnScrollListener() {
    /**
     * Must be assigned before the first scroll event, or accessing it throws.
     */
    lateinit var searchView: SearchView

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Flinging and settling are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            searchView.onScrollDragStarted()
        }
    }
}
