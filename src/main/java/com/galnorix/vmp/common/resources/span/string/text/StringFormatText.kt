package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context

/**
 * The resource that formats [text] with [String.format], using the resolved [formatArgs] as arguments.
 *
 * **WARNING!** [StringFormatText] doesn't validate [StringFormatText.text] as format.
 *
 * ### Example:
 *
 * ```
 * StringFormatText(
 *      text = "Hello, %1\$s",
 *      formatArgs = listOf(RES_STRING_HIDDEN_NAME.let(TextResource::ofResId))
 * )
 *```
 * @see StringText
 * @see ResourceText
 * @see String.format
 * @see TextResource
 */
@ConsistentCopyVisibility
data class StringFormatText internal constructor(
    private val text: String,
    private val formatArgs: List<TextResource>
) : TextResource {

    /**
     * format uses the default locale, and a text that does not match the args throws only here,
     * when resolved, not when built.
     */
    override fun resolve(context: Context): CharSequence = text.format(
        *formatArgs.map { it.resolve(context) }.toTypedArray()
    )
}
