/*
 * Shared character sets and regexes for recognizing tokens, token68 strings and escaped pairs.
 */
package defpackage

internal val tchars = setOf('!', '#', '$', '%', '&', '\'', '*', '+', '-', '.', '^', '_', '`', '|', '~')
internal val base64UrlChars = setOf('-', '.', '_', '~', '+', '/')
/**
 * Letters, digits or -._~+/ followed by optional trailing '=' padding, as in "ab+/==".
 */
internal val token68Pattern = Regex("[a-zA-Z0-9\\-._~+/]+=*")
internal val quotedPairPattern = Regex("\\\\.")  // quoted-pair = "\" CHAR
