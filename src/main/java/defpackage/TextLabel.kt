/*
 * Draws one line of text centered on a point, measuring it only when the text changes.
 */
package defpackage

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class TextLabel(private val textStyle: TextStyle) {

    private val textBounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = textStyle.textSize
        color = textStyle.color
        typeface = textStyle.typeface
        style = Paint.Style.FILL
    }

    var text: String? = null
        set(value) {
            field = value
            // Null text is measured as empty, so both half sizes drop to zero.
            val measured = value ?: ""
            paint.getTextBounds(measured, 0, measured.length, textBounds)
            halfWidth = paint.measureText(measured) / 2f
            halfHeight = textBounds.height() / 2f
        }

    private var halfWidth = 0f
    private var halfHeight = 0f

    fun draw(canvas: Canvas, x: Float, y: Float) {
        // A width of 40 gives halfWidth 20, so x 100 starts the text at 80 before xOffset; adding
        // halfHeight lowers the baseline toward vertical centering.
        text?.let { text ->
            canvas.drawText(
                text,
                x - halfWidth + textStyle.xOffset,
                y + halfHeight + textStyle.yOffset,
                paint
            )
        }
    }
}
