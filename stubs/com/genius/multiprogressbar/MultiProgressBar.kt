// Stand-in for GeniusRUS's MultiProgressBar (not on Maven Central): a bar of steps, one filled after another.
package com.genius.multiprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class MultiProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint().apply { color = 0xFFFFFFFF.toInt() }
    private var stepsCount = 1
    private var singleDisplayTime = 0f
    private var step = 0
    private var running = false

    val progressStepsCount: Int get() = stepsCount
    val currentStep: Int get() = step
    val isPlaying: Boolean get() = running

    fun setProgressStepsCount(count: Int) { stepsCount = count; step = 0; invalidate() }
    fun setSingleDisplayTime(seconds: Float) { singleDisplayTime = seconds }
    fun start() { running = true }
    fun pause() { running = false }
    fun next() { if (step < stepsCount - 1) step++; invalidate() }
    fun clear() { step = 0; running = false; invalidate() }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat() / stepsCount
        for (i in 0..step) canvas.drawRect(i * width + 2, 0f, (i + 1) * width - 2, height.toFloat(), paint)
    }
}
