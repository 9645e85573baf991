/*
 * Holds a Typeface style integer in a parcelable wrapper and turns it into a StyleSpan on demand.
 */
package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import kotlinx.parcelize.Parcelize

/**
 * [SpanResource], оборачивающий [StyleSpan] чтобы он был сериализуемым
 */
@JvmInline
@Parcelize
value class StyleSpanResource(private val style: Int) : SpanResource {

    /**
     * Context is ignored; the span depends only on style.
     */
    override fun createSpan(context: Context): CharacterStyle = StyleSpan(style)
}
