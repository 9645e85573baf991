/*
 * Serializable, sealed description of text that becomes a CharSequence only when resolve is given
 * a Context. The companion factories pick the concrete case: plain text, resource ids, string
 * resources with arguments, format strings, quantity strings with an optional zero text, and
 * translated strings. Arguments are themselves TextResources, so texts can nest inside one
 * another.
 */
package defpackage

import android.content.Context
import kotlinx.serialization.Serializable

@Serializable
sealed interface TextResource : java.io.Serializable {
    fun resolve(context: Context): CharSequence

    companion object {

        fun empty(): TextResource {
            return PlainText("")
        }

        /**
         * Wraps the single argument in a one-item list, so it shares FormattedText with
         * formatList.
         */
        fun format(stringFormat: String, formatArg: TextResource): TextResource {
            return FormattedText(stringFormat, listOf(formatArg))
        }

        fun formatList(stringFormat: String, formatArgs: List<TextResource>): TextResource {
            return FormattedText(stringFormat, formatArgs)
        }

        fun resourceWithArg(id: Int, formatArg: TextResource): TextResource {
            return StringResource(id, listOf(formatArg))
        }

        fun resourceWithArgs(id: Int, formatArgs: List<TextResource>): TextResource {
            return StringResource(id, formatArgs)
        }

        fun resId(id: Int): TextResource {
            return ResIdText(id)
        }

        /**
         * count comes before zeroText in QuantityText's constructor, which is the reverse of this
         * method's parameter order.
         */
        fun quantity(quantityRes: Int, count: Int, zeroText: TextResource? = null, args: List<TextResource> = emptyList()): TextResource {
            return QuantityText(quantityRes, zeroText, count, args)
        }

        fun plain(text: String): TextResource {
            return PlainText(text)
        }

        fun translated(translatedString: TranslatedString): TextResource {
            return TranslatedText(translatedString)
        }
    }
}
