/*
 * Checks whether a character is in a fixed set of reserved punctuation.
 */
package defpackage

fun isReservedChar(c: Char): Boolean = isReserved(c)

fun isReserved(ch: Char): Boolean = ch in RESERVED_ALPHA

private const val RESERVED_ALPHA = "\"(),/:;<=>?@[\\]{}"
