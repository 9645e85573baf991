package com.galnorix.vmp.common.resources.span.string

import android.content.Context
import android.text.SpannableString
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource.SpanData
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import kotlinx.parcelize.Parcelize

/**
 * Стандартная реализация [SpannableStringResource], которая хранит исходный текст
 * и список деклараций спанов [SpanData].
 *
 * @property string Ресурс, содержащий исходный текст.
 * @property styles Список деклараций [SpanData] для применения к тексту.
 */
@Parcelize
data class SpannableStringWithSpansResource(
    private val string: TextResource,
    private val styles: List<SpanData>
) : SpannableStringResource {

    /**
     * Разрешает текст и спаны в [SpannableString], применяя все декларации из [styles].
     *
     * @param context Контекст, необходимый для разрешения ресурсов в SpanResource.
     * @return Экземпляр [SpannableString] с применёнными стилями.
     */
    override fun resolve(context: Context): SpannableString {
        val formattedString = SpannableString(string.resolve(context))
        styles
            .forEach { styleData ->
                val (start, end) = if (styleData.start == -1 && styleData.end == -1) {
                    // Both -1 means the whole text, measured after resolving. For example, for
                    // "Hello" the span covers 0 to 5.
                    0 to formattedString.length
                } else {
                    // Other pairs pass through unchanged. A lone -1, or an end past the length,
                    // makes setSpan throw IndexOutOfBoundsException.
                    styleData.start to styleData.end
                }
                // A fresh span object is created for each entry, because setting the same instance
                // again moves it instead of adding another.
                formattedString.setSpan(styleData.style.createSpan(context), start, end, styleData.flags)
            }

        return formattedString
    }
}
