/*
 * A horizontally scrolled ruler picker that draws one vertical tick per label, spaced itemWidth
 * apart, and selects whichever tick sits under the centre pointer. All scroll state is one pixel
 * offset. Drags move it through MoveGestureDetector, while flings and touch-up animate it to a
 * multiple of itemWidth, and clampOffset keeps it between the first and last tick. Each onDraw
 * turns the offset into an index and publishes it through the position StateFlow on a scope that
 * is cancelled on detach. setItems supplies the labels; before that call only the pointer is
 * drawn.
 */
package com.galnorix.vmp.common.ui.components.custom.horizontalpicker

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.galnorix.core.utils.collections.refill
import com.galnorix.core.utils.color.ColorUtils
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.custom.MoveGestureDetector
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.lifecycleScope
import kotlin.math.abs
import kotlin.math.round
import kotlin.math.roundToInt
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HorizontalPickerView : View {

    private val heightF
        get() = height.toFloat()
    private val heightCenter
        get() = height.toFloat() / 2

    private val widthF
        get() = width.toFloat()
    private val widthCenter
        get() = width.toFloat() / 2

    /**
     * The distance between neighbouring ticks: 2dp stroke plus a 28dp gap, 30dp in all.
     */
    private val itemWidth
        get() = lineStrokeWidth + itemGap

    private val scope
        get() = lifecycleScope

    /**
     * Pixels scrolled from the first tick; at 0, tick 0 sits at the horizontal centre.
     */
    private var offset = 0f
    private var runningAnimator: ValueAnimator? = null
    /**
     * Set by the animator's start and end callbacks so that onTouchUp does not restart a snap
     * while a fling or snap is still running.
     */
    private var isAnimating = false

    var indicatorColor = Color.WHITE
        set(value) {
            field = value
            indicatorPaint.color = value
            invalidate()
        }

    var lineColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    var labelColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Starts at -1 until the first draw publishes a real index.
     */
    private val _position = MutableStateFlow(-1)
    val position = _position.asStateFlow()

    private val lineStrokeWidth = resources.dpToPx(2)
    private val lineLength = resources.dpToPx(42)
    private val itemGap = resources.dpToPx(28)
    private val indicatorWidth = resources.dpToPx(12)
    private val topPadding = resources.dpToPx(6)
    private val lineTopGap = resources.dpToPx(12)
    private val labelGap = resources.dpToPx(12).toInt()

    private val linePaint = Paint().apply {
        color = lineColor
        isAntiAlias = true
        strokeWidth = lineStrokeWidth
        style = Paint.Style.STROKE
    }

    private val indicatorPaint = Paint().apply {
        color = indicatorColor
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val labelPaint = Paint().apply {
        textSize = resources.dpToPx(12)
        color = labelColor
        typeface = ResourcesCompat.getFont(context, R.font.label_font)
    }

    private val moveDetector = MoveGestureDetector { _, _, dX, dY -> moveBy(dX, dY) }
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            fling(velocityX)
            return true
        }
    }, null)

    private fun updatePosition() {
        // Emits only when the index changes, so repeated redraws at the same tick publish nothing.
        val new = indexAt(offset)
        if (new != _position.value) {
            scope.launch {
                _position.emit(new)
            }
        }
    }

    // Fades items out the farther they are from the horizontal center
    private fun alphaAt(x: Float): Int {
        // Alpha falls linearly from 255 at the centre to 0 at the edges: with widthCenter 200, x =
        // 100 gives 0.5 × 255, which rounds to 128, and x = 0 or x = 400 gives 0.
        return (1 - 1f / widthCenter * abs(x - widthCenter))
            .coerceAtLeast(0f)
            .times(255)
            .roundToInt()
    }

    private fun snapOffset(x: Float): Float {
        // Rounds to the nearest tick: with itemWidth 30, x = 44 gives index 1 and so offset 30.
        return indexAt(x) * itemWidth
    }

    private fun indexAt(offset: Float): Int {
        // kotlin.math.round sends exact halves to the even integer, so an offset of 1.5 ticks
        // snaps to index 2 and 2.5 ticks also snaps to index 2.
        return round(offset / itemWidth).toInt()
    }

    private fun indexToOffset(index: Int): Float {
        return index * (lineStrokeWidth + itemGap)
    }

    private fun drawPointer(canvas: Canvas) {
        // A downward triangle indicatorWidth wide, with its base on the top edge and its tip at
        // topPadding on the centre line.
        val pointer = Path().apply {
            moveTo(widthCenter, topPadding)
            lineTo(widthCenter - indicatorWidth / 2, 0f)
            lineTo(widthCenter + indicatorWidth / 2, 0f)
            close()
        }
        canvas.drawPath(pointer, indicatorPaint)
    }

    private fun drawLabel(canvas: Canvas, lineX: Float, lineBottomY: Float, label: String) {
        val textWidth = labelPaint.measureText(label)
        val textHeight = labelPaint.descent() - labelPaint.ascent()

        // drawText takes a baseline, so the text is placed half its height below the label gap.
        val textY = lineBottomY + labelGap + textHeight / 2

        labelPaint.color = ColorUtils.withAlpha(labelColor, alphaAt(lineX))

        canvas.drawText(
            label,
            lineX - textWidth / 2,
            textY,
            labelPaint
        )
    }



    private fun drawLines(canvas: Canvas) {
        val lineTop = topPadding + lineTopGap

        for (i in 0 until lineCount) {
            // Puts tick i at widthCenter + i × itemWidth − offset, so the tick with i × itemWidth
            // equal to offset sits at the centre: offset 60 with itemWidth 30 centres tick 2.
            val x = widthCenter - offset + lineStrokeWidth * i + i * itemGap

            linePaint.color = ColorUtils.withAlpha(lineColor, alphaAt(x))

            canvas.drawLine(
                x, lineTop,
                x, lineTop + lineLength,
                linePaint
            )

            // labelStep must be at least 1: with 0, i % 0 throws once i reaches 1.
            if (i == 0 || i % labelStep == 0) {
                drawLabel(
                    canvas,
                    x,
                    lineTop + lineLength,
                    labels[i]
                )
            }
        }
    }

    /**
     * Upper bound is (lineCount − 1) × itemWidth, the offset that centres the last tick.
     */
    private fun clampOffset(x: Float): Float {
        // With no items the upper bound is held at zero.
        return x.coerceIn(0f, ((lineCount - 1) * lineStrokeWidth + (lineCount - 1) * itemGap).coerceAtLeast(0f))
    }

    private fun fling(velocityX: Float) {
        // Projects a tenth of a second of travel; a rightward fling has positive velocity and
        // reduces the offset, so 3000 px/s moves 300px towards earlier ticks.
        val destinationOffset = offset - velocityX / 10

        scrollTo(destinationOffset, animated = true)
    }

    private fun moveBy(dX: Float, dY: Float) {
        if (dX != 0f) {
            // Stops a scrolling parent from taking over the gesture once the finger moves
            // sideways.
            parent.requestDisallowInterceptTouchEvent(true)
        }

        // The finger moving right reduces the offset, bringing earlier ticks to the centre.
        offset = clampOffset(offset - dX)

        invalidate()
    }

    private fun onTouchUp() {
        // A fling reaches this point already animating, because the gesture detector sees the
        // event first in onTouchEvent, so its target is kept.
        if (!isAnimating) {
            scrollTo(offset, animated = true)
        }
    }

    private fun scrollTo(offsetApprox: Float, animated: Boolean) {
        // The target is clamped and then snapped, so an animation always ends exactly on a tick.
        val newOffset = snapOffset(clampOffset(offsetApprox))

        // Cancelling runs the cancel listener below, which moves offset to the old target, so the
        // new animation starts from there.
        runningAnimator?.cancel()

        if (animated) {

            ValueAnimator.ofFloat(offset, newOffset).apply {
                interpolator = DecelerateInterpolator()
                duration = 350

                // Android calls onAnimationEnd after a cancel as well, so isAnimating is cleared
                // in both cases.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        isAnimating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                addUpdateListener {
                    offset = it.animatedValue as Float
                    invalidate()
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    // A cancelled animation jumps straight to its target instead of stopping
                    // between ticks.
                    override fun onAnimationCancel(animation: Animator) {
                        offset = newOffset
                        invalidate()
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                })

                start()

                // Kept so that the next scrollTo can cancel this animation.
                runningAnimator = this
            }
        } else {
            offset = newOffset
            invalidate()
        }
    }

    private val labels = mutableListOf<String>()
    private val lineCount
        get() = labels.size

    private var labelStep = 1

    fun setItems(items: List<String>, selected: Int, labelStep: Int) {
        labels.refill(items)

        // selected is not clamped here, so the offset is set to selected × itemWidth as given.
        offset = indexToOffset(selected)

        this.labelStep = labelStep

        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope ends any position emission still pending once the view leaves the
        // window.
        scope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPointer(canvas)
        drawLines(canvas)

        // Runs on every draw, so each offset change that invalidates the view also republishes the
        // index.
        updatePosition()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val textHeight = labelPaint.descent() - labelPaint.ascent()
        // The height stacks the pointer padding, the gap, the tick, the label gap and one text
        // line; the width is taken from the spec as it is.
        val height = topPadding + lineTopGap + lineLength + labelGap + textHeight

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height.roundToInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event before the up and cancel handling below.
        moveDetector.handleEvent(event)
        gestureDetector.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> onTouchUp()
        }
        // Consumes every event so the view keeps receiving the rest of the gesture.
        return true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

}
