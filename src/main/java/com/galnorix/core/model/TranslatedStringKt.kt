/*
 * Picks the value whose key matches the locale's language ignoring case, else the first value,
 * else an empty string.
 */
package com.galnorix.core.model

import java.util.Locale

fun TranslatedString.resolve(locale: Locale = Locale.getDefault()): String {
    val requestedLanguage = locale.language
        .lowercase()

    return values.find { it.key.lowercase() == requestedLanguage }?.value
        ?: values.firstOrNull()?.value
        ?: ""
}
