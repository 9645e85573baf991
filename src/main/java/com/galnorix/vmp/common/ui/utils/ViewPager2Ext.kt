/*
 * Disables nested scrolling and overscroll effects on the pager's first child when it is a
 * RecyclerView, and does nothing otherwise.
 */
package com.galnorix.vmp.common.ui.utils

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.disableNestedScrolling() {
    (getChildAt(0) as? RecyclerView)?.apply {
        // Полностью отключаем вложенную прокрутку для внутреннего RecyclerView
        isNestedScrollingEnabled = false

        // 2 = OVER_SCROLL_NEVER
        overScrollMode = View.OVER_SCROLL_NEVER
    }
}
