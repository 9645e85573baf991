package com.galnorix.vmp.common.ui.recycler.utils.state

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Сохранение и восстановление состояния View Holder
 *
 * Позволяет запоминть позицию Scrollable View, что бы восстановить ее при необходимости
 * */
interface RecyclerViewStateRecover<VH: RecyclerViewStateRecover.ViewHolder> {

    /**
     * Sealed, so NestedRecyclerView and NestedViewPager are its only direct subtypes.
     */
    sealed interface ViewHolder{
        /**
         * Saved states are indexed by this key, so items that share a key overwrite each other's
         * state.
         */
        val key: String

        interface NestedRecyclerView: ViewHolder {
            val recyclerView: RecyclerView
        }

        interface NestedViewPager: ViewHolder {
            val defaultPosition: Int

            val viewPager2: ViewPager2
        }
    }
}
