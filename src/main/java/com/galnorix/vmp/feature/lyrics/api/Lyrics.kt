/*
 * Carries lyrics text and an optional language code, which may be null.
 */
package com.galnorix.vmp.feature.lyrics.api

class Lyrics(
    val text: String,
    val languageCode: String?
)
