package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.text.style.RelativeSizeSpan
import kotlinx.parcelize.Parcelize

/**
 * [SpanResource], оборачивающий [RelativeSizeSpan] чтобы он был сериализуемым
 *
 * Размер шрифта будет равен произведению основного размера в TextAppearance и [size]
 */
@JvmInline
@Parcelize
value class RelativeSizeSpanResource(private val size: Float) : SpanResource {
    /**
     * No range check on size: for example, 0.8 on an 18sp base gives 14.4sp.
     */
    override fun createSpan(context: Context): RelativeSizeSpan = RelativeSizeSpan(size)
}
