/*
 * Holds lyrics text paired with its language code.
 */
package com.galnorix.plugin.lyrics.api.data

class Lyrics(
    val text: String,
    val languageCode: String
)
