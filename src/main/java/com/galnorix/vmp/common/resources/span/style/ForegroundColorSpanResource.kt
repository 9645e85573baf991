/*
 * Keeps a ColorResource reference instead of a resolved colour, so the parcelable wrapper carries
 * only that reference.
 */
package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.text.style.ForegroundColorSpan
import com.galnorix.vmp.common.resources.span.color.ColorResource
import kotlinx.parcelize.Parcelize

/**
 * [SpanResource], оборачивающий [ForegroundColorSpan] чтобы он был сериализуемым
 */
@JvmInline
@Parcelize
value class ForegroundColorSpanResource(private val colorRes: ColorResource) : SpanResource {

    /**
     * The colour is resolved from the passed Context on every call and is never cached here.
     */
    override fun createSpan(context: Context): ForegroundColorSpan =
        ForegroundColorSpan(colorRes.resolve(context))
}
