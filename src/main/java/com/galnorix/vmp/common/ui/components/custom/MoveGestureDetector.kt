/*
 * Turns touch events into per-step movement deltas: ACTION_DOWN records the anchor, and each
 * ACTION_MOVE reports the offset since the previous event through onMove.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.graphics.PointF
import android.view.MotionEvent

/**
 * Used for calculating move gesture offsets.
 */
class MoveGestureDetector(
    private val onMove: (currentX: Float, currentY: Float, offsetX: Float, offsetY: Float) -> Unit
) {
    private val startPoint: PointF = PointF()
    private val lastPoint: PointF = PointF()

    fun handleEvent(event: MotionEvent) {
        val x: Float = event.x
        val y: Float = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startPoint.set(x, y)
            MotionEvent.ACTION_MOVE -> {
                lastPoint.set(x, y)
                val vector = PointF(lastPoint.x, lastPoint.y)
                vector.offset(-startPoint.x, -startPoint.y)
                // Re-anchoring makes each offset incremental, e.g. after a down at x=0, moves to
                // x=10 then x=15 report 10 then 5.
                startPoint.set(lastPoint)
                onMove(x, y, vector.x, vector.y)
            }
        }
    }
}
