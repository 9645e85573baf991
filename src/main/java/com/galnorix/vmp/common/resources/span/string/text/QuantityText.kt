/*
 * Picks the text for a quantity on every resolve call: either the alternative zero text, or a
 * plurals resource chosen by count and formatted with the arguments, which are resolved against
 * the same context.
 */
package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context

/**
 * Plural string resource resolved for [count]; [zeroText] replaces it when [count] is zero.
 */
class QuantityText(
    private val quantityRes: Int,
    private val zeroText: TextResource?,
    private val count: Int,
    private val formatArgs: List<TextResource>,
) : TextResource {

    override fun resolve(context: Context): CharSequence {
        // A null zeroText lets a count of 0 fall through to the plural lookup.
        if (count == 0 && zeroText != null) {
            return zeroText.resolve(context)
        }
        return context.resources.getQuantityString(
            quantityRes,
            count,
            *formatArgs.map { resource ->
                resource.resolve(context)
            }.toTypedArray(),
        )
    }
}
