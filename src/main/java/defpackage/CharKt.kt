/*
 * Character helpers: case-aware equality, a surrogate range check, and conversion to a String.
 */
package defpackage

public fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean =
    if (this == other) true
    else if (!ignoreCase) false
    else {
        // Compares uppercase forms first, then their lowercase forms, so pairs that differ only
        // after uppercasing can still match; 'a' vs 'A' both become 'A' and match.
        val oc1 = this.uppercaseChar()
        val oc2 = other.uppercaseChar()
        oc1 == oc2 || oc1.lowercaseChar() == oc2.lowercaseChar()
    }

public fun Char.isSurrogate(): Boolean = this in Char.MIN_SURROGATE..Char.MAX_SURROGATE
public fun Char.toCharString(): String = charToString(this)
