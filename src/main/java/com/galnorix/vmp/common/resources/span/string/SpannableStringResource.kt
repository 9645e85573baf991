package com.galnorix.vmp.common.resources.span.string

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes
import com.galnorix.vmp.common.resources.span.string.spannable.SpannableHtmlResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.style.SpanResource
import kotlinx.parcelize.Parcelize

/**
 * Интерфейс, представляющий ресурс текста, который содержит данные для создания [SpannableString].
 * Экземпляр этого интерфейса инкапсулирует текст и список спанов, которые должны быть применены к нему,
 * а затем "разрешается" в конкретный [SpannableString].
 */
interface SpannableStringResource : Parcelable {

    /**
     * Разрешает ресурс в [SpannableString], применяя к исходной строке все заданные при помощи [SpanData] стили.
     *
     * @param context Контекст, необходимый для разрешения ресурсов, таких как цвета и размеры в [SpanResource].
     * @return Экземпляр [SpannableString] с применёнными спанами.
     */
    fun resolve(context: Context): SpannableString

    /**
     * Описание одного спана для применения к тексту
     *
     * @property style Ресурс, определяющий тип и свойства спана (например, цвет текста, жирность).
     * @property start Начальный индекс для применения спана (включительно). Если и [start], и [end] равны `-1`,
     *                 спан будет применен ко всей строке.
     * @property end Конечный индекс для применения спана (но не включительно). Если и [start], и [end] равны `-1`,
     *               спан будет применен ко всей строке.
     * @property flags Флаги, управляющие поведением спана (например, [android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE]).
     */
    @Parcelize
    data class SpanData(
        val style: SpanResource,
        val start: Int,
        val end: Int,
        val flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    ) : Parcelable {

        /**
         * Создаёт спан, применяемый ко всему тексту.
         */
        constructor(
            style: SpanResource,
            flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ): this(
                style = style,
                start = -1,
                end = -1,
                flags = flags
            )

        /**
         * This empty companion gives a receiver for extension factories called as SpanData.name().
         */
        companion object
    }

    /**
     * Each factory only stores its inputs. Text, colors and spans are looked up later in resolve
     * with the caller's context, so configuration changes take effect on the next resolve.
     */
    companion object {

        /**
         * Создаёт [SpannableStringResource], используя указанную строку и набор спанов.
         *
         * @param string Текст, к которому будут применены спаны.
         * @param styles Список деклараций спанов ([SpanData]).
         */
        fun of(
            string: TextResource,
            styles: List<SpanData>
        ): SpannableStringResource {
            // Offsets are not checked here. An out-of-range start or end fails only when resolve
            // calls setSpan.
            return SpannableStringWithSpansResource(
                string = string,
                styles = styles
            )
        }

        /**
         * Создаёт [SpannableStringResource] из строкового ресурса без спанов.
         *
         * @param id Id строкового ресурса.
         */
        fun ofResource(@StringRes id: Int): SpannableStringResource {
            // The id is turned into text only inside resolve, so the string follows the locale of
            // that context.
            return SpannableStringWithSpansResource(string = TextResource.ofResId(id), styles = emptyList())
        }

        /**
         * Создаёт [SpannableStringResource] из строки, содержащей HTML-теги.
         *
         * @param htmlString Ресурс, содержащий строку с HTML-разметкой.
         */
        fun ofHtml(htmlString: TextResource): SpannableStringResource {
            // HTML goes to a separate implementation. Its spans come from the markup, and it takes
            // no SpanData list.
            return SpannableHtmlResource(htmlString)
        }

        /**
         * Создаёт [SpannableStringResource] из строки [String].
         *
         * @param string Исходная строка.
         */
        fun ofString(string: String): SpannableStringResource {
            // The plain string is kept as given, and the result carries no spans.
            return SpannableStringWithSpansResource(string = TextResource.ofText(string), styles = emptyList())
        }

        /**
         * Создаёт [SpannableStringResource] из строки [TextResource].
         *
         * @param textResource Ресурс исходного текста.
         */
        fun ofTextResource(textResource: TextResource): SpannableStringResource {
            // This wraps the existing TextResource without resolving it, with an empty span list.
            return SpannableStringWithSpansResource(string = textResource, styles = emptyList())
        }
    }
}
