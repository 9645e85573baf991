/*
 * Pairs a text with its language code; as a plain class, it compares by identity.
 */
package defpackage

class TextWithLanguage(
    val text: String,
    val languageCode: String,
)
