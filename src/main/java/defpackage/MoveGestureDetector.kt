/*
 * Turns touch events into drag callbacks: each move reports the current position and the offset
 * since the previous down or move event.
 */
package defpackage

import android.graphics.PointF
import android.view.MotionEvent

class MoveGestureDetector(
    private val onMove: (
        currentX: Float, currentY: Float,
        dx: Float, dy: Float
    ) -> Unit
) {
    private val downPoint = PointF()
    private val currentPoint = PointF()

    fun onTouchEvent(event: MotionEvent) {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> downPoint.set(x, y)
            MotionEvent.ACTION_MOVE -> {
                currentPoint.set(x, y)
                val diff = PointF(currentPoint.x, currentPoint.y).apply {
                    offset(-downPoint.x, -downPoint.y)
                }
                // Moving the anchor to the current point makes dx and dy per-event deltas, not
                // totals since the press.
                downPoint.set(currentPoint)
                onMove(currentPoint.x, currentPoint.y, diff.x, diff.y)
            }
        }
    }
}
