package com.galnorix.vmp.common.resources.span.style

import android.content.Context
import android.os.Parcelable
import android.text.style.CharacterStyle
import androidx.annotation.DimenRes
import com.galnorix.vmp.common.resources.span.color.ColorResource

/**
 * Описание ссылки на [CharacterStyle]
 */
interface SpanResource: Parcelable {

    /**
     * Возвращает [CharacterStyle], который никуда нельзя сохранить, из-за этого поддержка [Parcelable] сделана явной
     */
    fun createSpan(context: Context): CharacterStyle

    /**
     * Every factory only stores its argument, and the Android span is built later by createSpan
     * with a Context. Results are typed as SpanResource, so the inline value classes are boxed
     * here. dimenSizeSpan also accepts a float item, because loadResourceFloat reads it.
     */
    companion object {
        /**
         * Возвращает [StyleSpanResource], который является обёрткой для [StyleSpan]
         */
        fun styleSpan(style: Int): SpanResource = StyleSpanResource(style)

        /**
         * Возвращает [ForegroundColorSpanResource], который является обёрткой для [ForegroundColorSpan]
         */
        fun colorSpan(colorRes: ColorResource): SpanResource = ForegroundColorSpanResource(colorRes)

        /**
         * Возвращает [ClickableSpanResource], который является обёрткой для [ClickableSpan]
         */
        fun clickableSpan(onClick: () -> Unit): SpanResource = ClickableSpanResource(onClick)

        /**
         * Возвращает [RelativeSizeSpanResource], который является обёрткой для [RelativeSizeSpan]
         *
         * Размер шрифта будет равен произведению основного размера в TextAppearance и [size]
         */
        fun relativeSizeSpan(size: Float): SpanResource = RelativeSizeSpanResource(size)

        /**
         * Возвращает [RelativeSizeSpanResourceWithDimen], который является обёрткой для [RelativeSizeSpan]
         *
         * Размер шрифта будет равен произведению основного размера в TextAppearance и значения ресурса [dimenRes]
         */
        fun dimenSizeSpan(@DimenRes dimenRes: Int): SpanResource = RelativeSizeSpanResourceWithDimen(dimenRes)
    }
}
