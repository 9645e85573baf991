/*
 * Pulls the URL out of an element's inline style background declaration.
 */
package com.galnorix.vmp.plugin.vk.data.utils

import java.util.concurrent.CancellationException
import org.jsoup.nodes.Element

/**
 * Получает url из html кода div, в котором есть background
 */
fun Element.extractBackgroundUrl(): String? {
    return try {
        val style = attr("style")
        // A style without "url(" gives null, but an empty style falls through and returns an empty
        // string.
        if (style.isNotEmpty() && style.indexOf("url(") < 0) return null
        val urlStartIndex = style.indexOf("url(") + 4
        var urlEndIndex = style.indexOf(")", startIndex = urlStartIndex)
        if (urlEndIndex < 0) {
            urlEndIndex = style.length
        }
        // For "background: url('a.jpg')" the substring is 'a.jpg' and removing the quotes leaves
        // a.jpg; without ")" the URL runs to the end of the string.
        style
            .let { if (it.isNotEmpty()) it.substring(startIndex = urlStartIndex, endIndex = urlEndIndex) else it }
            .replace(Regex("'"), "")
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }
}
