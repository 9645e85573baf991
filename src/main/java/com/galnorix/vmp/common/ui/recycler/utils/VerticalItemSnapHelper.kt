/*
 * Snaps a vertical list so that the item whose top edge is nearest the padded top settles flush
 * against it. A smooth scroller built from the stored context moves there at a fixed speed per
 * pixel, with the duration capped. The context is set when the helper is attached to a list and
 * cleared when it is detached. The orientation helper is built once from the first layout manager
 * seen and then reused.
 */
package com.galnorix.vmp.common.ui.recycler.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider

/**
 * Улучщенное выравнивание offset'а для Pager Snap Helper.
 * */
class VerticalItemSnapHelper: PagerSnapHelper() {

    private var context: Context? = null
    private var orientationHelper: OrientationHelper? = null
    private var scroller: Scroller? = null

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that cannot give a scroll direction get the parent's scroller.
        if(layoutManager !is ScrollVectorProvider) return super.createScroller(layoutManager)

        // Yields null while no list is attached, since the context is then unset.
        return context?.let { context ->
            object: LinearSmoothScroller(context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel: at 400 dpi this is 0.25, so a 1000 px move takes 250
                    // ms, and a 2000 px move of 500 ms is cut to 450.
                    return 100f / displayMetrics.densityDpi
                }

                override fun onTargetFound(
                    targetView: View,
                    state: RecyclerView.State,
                    action: RecyclerView.SmoothScroller.Action
                ) {
                    // Both entries come from the vertical distance between the target's top and
                    // the padded top.
                    val res = calculateDistanceToFinalSnap(layoutManager, targetView)
                    val dx = res[0]
                    val dy = res[1]
                    // Время прокрутки в пределах от 1 до 450
                    val time = 1.coerceAtLeast(450.coerceAtMost(calculateTimeForScrolling(Math.abs(dy))))
                    action.update(dx, dy, time, this.mDecelerateInterpolator)
                }
            }
        }
    }

    /**
     * The context is stored before the parent attaches, so scrollers created afterwards can be
     * built.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.let { recyclerView ->
            context = recyclerView.context
            scroller = Scroller(context, AccelerateDecelerateInterpolator())
        } ?: kotlin.run {
            scroller = null
            context = null
        }

        super.attachToRecyclerView(recyclerView)
    }

    // Кастомная функция
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        return intArrayOf(
            this.distanceToStart(targetView, getOrientationHelper(layoutManager)),
            this.distanceToStart(targetView, getOrientationHelper(layoutManager))
        )
    }

    private fun distanceToStart(targetView: View, helper: OrientationHelper): Int {
        // Positive when the item sits below the padded top: a top at 150 with 30 px of padding
        // leaves 120 px to scroll.
        return helper.getDecoratedStart(targetView) - helper.startAfterPadding
    }

    private fun findClosestToStart(
        layoutManager: RecyclerView.LayoutManager?,
        helper: OrientationHelper
    ): View? {
        if (layoutManager == null) {
            return null
        } else {
            val count = layoutManager.childCount
            if(count == 0) {
                return null
            } else {
                var closestSnapView: View? = null
                val start = helper.startAfterPadding
                var minDistance = Int.MAX_VALUE
                // The strict comparison keeps the earlier child on ties; with tops at -300 and 20
                // and no padding, the distances 300 and 20 pick the second child.
                for(i in 0 until count){
                    val snap = layoutManager.getChildAt(i)

                    // Находим разницу между текущим View и началом:
                    val distance = Math.abs(helper.getDecoratedStart(snap) - start)
                    if (distance < minDistance) {
                        minDistance = distance
                        closestSnapView = snap
                    }
                }
                return closestSnapView
            }
        }
    }

    private fun getOrientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (this.orientationHelper == null) {
            this.orientationHelper =
                OrientationHelper.createVerticalHelper(layoutManager)
        }
        return this.orientationHelper!!
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return this.findClosestToStart(
            layoutManager,
            getOrientationHelper(layoutManager)
        )
    }

    private companion object
}
