package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.galnorix.core.model.TranslatedString
import com.galnorix.core.utils.collections.singletonList
import kotlinx.serialization.Serializable

/**
 * Interface for text that is passed to the Ui and resolved later against a [Context],
 * so that resources and formatting follow the current configuration.
 *
 * Instances are built with the functions of the companion object.
 *
 * @see CharSequence
 * @see resolve
 * --------------------
 * @see StringText
 * @see ResourceText
 * @see ResourceFormatText
 *
 */
@Serializable
sealed interface TextResource : java.io.Serializable {

    /**
     * Resolves current [TextResource] value in certain [Context].
     *
     * @return [CharSequence] value of resolved [TextResource]
     */
    fun resolve(context: Context): CharSequence

    /**
     * StringFormatText has an internal constructor, so outside this module these factories are the
     * way to build one. Each factory returns the interface type.
     */
    companion object {

        /**
         *
         * Returns resource wrapped [StringText].
         *
         * @param text Text string.
         *
         * @return [TextResource] with provided [StringText.text].
         */
        fun ofText(text: String): TextResource {
            // Returned as the interface, the value class is boxed.
            return StringText(text)
        }

        /**
         * Wraps string resource [id] to [ResourceText].
         *
         * @param id resource id
         * @return [TextResource] that resolves the string with [id].
         */
        fun ofResId(@StringRes id: Int): TextResource {
            return ResourceText(id)
        }

        /**
         * Wraps [stringFormat] with a single [formatArg] to [StringFormatText]
         *
         * @see StringFormatText
         */
        fun ofFormatWithArg(stringFormat: String, formatArg: TextResource): TextResource {
            // Same as ofFormat with a one-element list.
            return StringFormatText(stringFormat, singletonList(formatArg))
        }

        /**
         * Wraps [stringFormat] with [formatArgs] to [StringFormatText]
         *
         * @see StringFormatText
         */
        fun ofFormat(stringFormat: String, formatArgs: List<TextResource>): TextResource {
            return StringFormatText(stringFormat, formatArgs)
        }

        /**
         * Convert [TranslatedString] to [TextResource]
         *
         * @return received translated string as [TextResource].
         */
        fun ofTranslated(translatedString: TranslatedString): TextResource = TranslatedTextResource(translatedString)

        /**
         * Wraps string resource [id] with a single [formatArg] to [ResourceFormatText]
         *
         * @see ResourceFormatText
         */
        fun ofResFormatWithArg(@StringRes id: Int, formatArg: TextResource): TextResource {
            return ResourceFormatText(id, singletonList(formatArg))
        }

        /**
         * Wraps string resource [id] with [formatArgs] to [ResourceFormatText]
         *
         * @see ResourceFormatText
         */
        fun ofResourceFormat(
            @StringRes id: Int,
            formatArgs: List<TextResource>
        ): TextResource {
            return ResourceFormatText(id, formatArgs)
        }

        /**
         * Wraps plurals resource [quantityRes] to [QuantityText]
         *
         * @see QuantityText
         */
        fun ofQuantity(
            @PluralsRes quantityRes: Int,
            count: Int,
            zeroText: TextResource? = null,
            args: List<TextResource> = emptyList()
        ): TextResource {
            // QuantityText takes zeroText before count, unlike this function's parameter order.
            return QuantityText(quantityRes, zeroText, count, args)
        }

        // The same factories under the names most callers use.
        fun fromRes(@StringRes id: Int): TextResource = ofResId(id)

        fun fromResource(@StringRes id: Int): TextResource = ofResId(id)

        fun of(@StringRes id: Int): TextResource = ofResId(id)

        fun of(text: String): TextResource = ofText(text)

        fun fromString(text: String): TextResource = ofText(text)

        fun format(format: String, formatArgs: List<TextResource>): TextResource = ofFormat(format, formatArgs)

        fun empty(): TextResource {
            // Resolves to an empty string in every context.
            return StringText("")
        }

    }

}
