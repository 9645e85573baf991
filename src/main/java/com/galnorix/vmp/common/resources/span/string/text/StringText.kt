package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 *
 * The resource that wraps a plain text string.
 *
 * [resolve] returns [text] as is, independent of [Context].
 *
 * ### Example:
 * ```
 * val resultText: String = apiServiceResult?.value ?: ""
 * StringText(resultText)
 *
 * val someText = TextResource.ofText(resultText)
 * ```
 *
 * @see TextResource.Companion.ofText
 */
@Serializable
@JvmInline
value class StringText(val text: String) : TextResource {

    /**
     * The context is unused; the same text is returned every time.
     */
    override fun resolve(context: Context): CharSequence {
        return text
    }

    /**
     * Unlike the id-based resources, the text itself appears in toString.
     */
    override fun toString(): String {
        return "${StringText::class.java}(text=$text)"
    }

}
