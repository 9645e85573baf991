/*
 * Defines bind and unbind callbacks for view holders whose base type supplies a title.
 * Sub-interfaces cover holders that also expose a ViewPager2 and a position, or a RecyclerView.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

interface ViewHolderCallbacks<VH : ViewHolderCallbacks.Base> {
    fun unbind(viewHolder: VH)

    fun bind(viewHolder: VH)

    interface Base {
        fun title(): String

        interface WithPager : Base {
            fun viewPager(): ViewPager2

            fun position(): Int

            class Marker
        }

        interface WithRecycler : Base {
            fun recyclerView(): RecyclerView
        }
    }
}
