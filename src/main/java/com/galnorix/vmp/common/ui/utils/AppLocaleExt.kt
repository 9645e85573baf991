/*
 * Maps a locale's lowercased language code to a display name. ru and en get fixed names, a null
 * locale gets the unknown-language string, and any other code throws.
 */
package com.galnorix.vmp.common.ui.utils

import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import java.util.Locale

fun Locale?.appLocaleToTextResource(): TextResource = when(val code = this?.language?.lowercase()) {
    "ru" -> TextResource.fromString("Русский")
    "en" -> TextResource.fromString("English")
    null -> TextResource.fromRes(R.string.language_unknown)
    else -> error("Unsupported language code: $code")
}
