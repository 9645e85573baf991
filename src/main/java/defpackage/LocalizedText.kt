/*
 * Holds a text together with a language code that may be null.
 */
package defpackage

public class LocalizedText(val text: String, val languageCode: String?)
