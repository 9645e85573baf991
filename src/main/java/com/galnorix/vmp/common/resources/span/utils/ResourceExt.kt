/*
 * Extension helpers that wrap plain and translated strings as TextResource values, resolve one to
 * a String, and join two resources through a "%s%s" format.
 */
package com.galnorix.vmp.common.resources.span.utils

import android.content.Context
import com.galnorix.core.model.TranslatedString
import com.galnorix.vmp.common.resources.span.string.text.TextResource

fun String.stringToTextResource(): TextResource {
    return TextResource.fromString(this)
}

fun TranslatedString.translatedStringToTextResource(): TextResource {
    return TextResource.ofTranslated(this)
}

fun TextResource.resolveToString(context: Context): String {
    return resolve(context).toString()
}

fun TextResource.appendText(text: String): TextResource {
    return concatResources(text.stringToTextResource())
}

/**
 * The receiver fills the first %s and appendResource the second, so the order of the two is kept.
 */
fun TextResource.concatResources(appendResource: TextResource): TextResource {
    return TextResource.format(format = "%s%s", listOf(this, appendResource))
}
