/*
 * Holds a char case test and a per-index CharArray copy of a string.
 */
package defpackage

/**
 * Also true for digits and other uncased characters.
 */
public val Char.isLowerOrUncased: Boolean
	get() = this.lowercaseChar() == this

internal fun String.toCharArrayCopy(): CharArray {
	val chars = CharArray(length)
	for (i in indices) {
		chars[i] = this[i]
	}
	return chars
}
