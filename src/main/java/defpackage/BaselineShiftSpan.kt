package defpackage

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.ParagraphStyle

class BaselineShiftSpan(
    private val baselineShift: Int,
    val lineHeight: Int,
) : MetricAffectingSpan(),
    ParagraphStyle {

    override fun updateDrawState(paint: TextPaint) {
        // Subtracting moves the glyphs up; a shift of 4 raises them 4 pixels.
        paint.baselineShift -= baselineShift
    }

    override fun updateMeasureState(paint: TextPaint) {
        // The shift is applied while measuring only when no line height is set.
        if (lineHeight == 0) {
            paint.baselineShift -= baselineShift
        }
    }
}
