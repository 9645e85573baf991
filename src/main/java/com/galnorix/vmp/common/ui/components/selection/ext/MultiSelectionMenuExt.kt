/*
 * Keeps a RecyclerView's last rows reachable under the selection menu. It raises the bottom
 * padding while the menu is shown and restores it when the menu is dismissed. The original padding
 * is captured once, at the first show, and reused for every later show and dismissal, so repeated
 * shows do not stack padding.
 */
package com.galnorix.vmp.common.ui.components.selection.ext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu

fun MultiSelectionMenu.attachToRecyclerView(recyclerView: RecyclerView, extraPadding: Float) {
    // -1 marks that no padding has been captured yet, and it is never reset afterwards.
    var savedPadding = -1
    addCallbackListener(object : MultiSelectionMenu.CallbackListener {
        override fun onShown() {
            if (savedPadding == -1) {
                savedPadding = recyclerView.paddingBottom
            }
            val view = getContentView() ?: return
            // A laid-out view already has a valid height, otherwise the code waits for the next
            // layout pass.
            if (view.isLaidOut && !view.isLayoutRequested) {
                // Example: original padding 16, menu height 120 and extraPadding 8 give 144,
                // truncated by toInt.
                val paddingBottom = savedPadding + view.height + extraPadding
                recyclerView.post { recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, paddingBottom.toInt()) }
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself, so only the first layout after showing sets
                        // the padding.
                        view.removeOnLayoutChangeListener(this)
                        val paddingBottom = savedPadding + view.height + extraPadding
                        recyclerView.post { recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, paddingBottom.toInt()) }
                    }
                })
            }
        }

        override fun onDismissed() {
            if (savedPadding != -1) {
                recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, savedPadding)
            }
        }
    })
}
