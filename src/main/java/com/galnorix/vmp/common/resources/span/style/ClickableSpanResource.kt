/*
 * Wraps a click callback in a parcelable SpanResource; each createSpan call builds a new
 * ClickableSpan forwarding taps to it.
 */
package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import kotlinx.parcelize.Parcelize

/**
 * [SpanResource], оборачивающий [ClickableSpan] чтобы он был сериализуемым
 */
@Parcelize
class ClickableSpanResource(
    private val onClick: () -> Unit
) : SpanResource {
    override fun createSpan(context: Context): CharacterStyle {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Invokes the stored lambda, since this call passes no View.
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                // super is skipped, so neither link colour nor underline is applied.
                ds.isUnderlineText = false
            }
        }
    }
}
