package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.text.style.RelativeSizeSpan
import kotlinx.parcelize.Parcelize

/**
 * [SpanResource], оборачивающий [RelativeSizeSpan] чтобы он был сериализуемым
 *
 * Использование:
 * ```xml
 * <resources>
 *     <item name="size" type="string" format="float">0.8</item>
 *     <dimen name="size">@item/size</dimen>
 * </resources>
 * ```
 *
 * Размер шрифта будет равен произведению основного размера в TextAppearance и значения ресурса [dimenRes], если он задан
 * в виде `dimen` или `item` с форматом `float`
 */
@JvmInline
@Parcelize
value class RelativeSizeSpanResourceWithDimen(private val dimenRes: Int) : SpanResource {
    override fun createSpan(context: Context): RelativeSizeSpan {
        // Read on every call from this context's resources, so references such as @item/size are
        // followed; an unknown id makes getValue throw Resources.NotFoundException.
        val size = context.resources.loadResourceFloat(dimenRes)
        return RelativeSizeSpan(size)
    }
}
