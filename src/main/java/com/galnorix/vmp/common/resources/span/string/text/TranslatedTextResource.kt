/*
 * Adapts a TranslatedString to TextResource; resolve ignores the context and delegates to
 * TranslatedString's own resolve.
 */
package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import com.galnorix.core.model.TranslatedString
import com.galnorix.core.model.resolve

class TranslatedTextResource(private val translatedText: TranslatedString) : TextResource {

    override fun resolve(context: Context): String = translatedText.resolve()

}
