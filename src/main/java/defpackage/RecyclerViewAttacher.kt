/*
 * At construction, hands each view that traverseViews visits to attachRecycler if it is a
 * RecyclerView. Otherwise, when attachDivViews is true and it is a DivView, it goes to
 * attachDivView.
 */
package defpackage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

@StableMarker2
class RecyclerViewAttacher(
    view: View,
    attachDivViews: Boolean = true
) : ViewAttacher() {

    init {
        traverseViews(view) {
            if (it is RecyclerView) {
                attachRecycler(it, true)
            } else if (attachDivViews && it is DivView) {
                attachDivView(it, true)
            }
        }
    }
}
