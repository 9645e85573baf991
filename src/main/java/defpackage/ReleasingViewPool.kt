/*
 * Extends RecyclerView's recycled view pool to track the holders that sit in it, so that clear()
 * can pass each one's item view to the release visitor before dropping them.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ReleasingViewPool(
    private val releaseViewVisitor: ReleaseViewVisitor,
) : RecyclerView.RecycledViewPool() {
    private val scrapHeap = mutableSetOf<ViewHolder>()

    override fun clear() {
        super.clear()
        for (scrap in scrapHeap) {
            val itemView = scrap.itemView
            releaseViewVisitor.release(itemView)
        }
        scrapHeap.clear()
    }

    override fun getRecycledView(viewType: Int): ViewHolder? {
        val recycledView = super.getRecycledView(viewType) ?: return null
        // A holder taken out for reuse is no longer tracked, so a later clear() does not release
        // its view.
        scrapHeap.remove(recycledView)
        return recycledView
    }

    override fun putRecycledView(scrap: ViewHolder?) {
        super.putRecycledView(scrap)
        if (scrap == null) return
        scrapHeap.add(scrap)
    }
}
