/*
 * Resolves a font family name to a font provider and builds a typeface at the requested weight. A
 * null or unregistered family falls back to the default provider.
 */
package defpackage

import android.graphics.Typeface

@InternalMarker2
open class TypefaceProvider(
    private val typefaceProviders: Map<String, FontProvider>,
    private val defaultTypeface: FontProvider
) {
    open fun getTypeface(fontFamily: String?, fontWeightValue: Int): Typeface {
        val requestedFont = fontFamily?.let { typefaceProviders[it] } ?: defaultTypeface
        return createTypeface(fontWeightValue, requestedFont)
    }

    open fun getTypeface(fontFamily: String?, fontWeight: FontWeight?, fontWeightValue: Int?): Typeface {
        val requestedFont = fontFamily?.let { typefaceProviders[it] } ?: defaultTypeface
        // The weight value comes from toWeightValue, which receives both the FontWeight and the
        // optional numeric weight.
        return createTypeface(fontWeight.toWeightValue(fontWeightValue), requestedFont)
    }
}
