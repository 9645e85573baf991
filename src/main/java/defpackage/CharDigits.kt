package defpackage

/**
 * Returns the numeric value of the ASCII decimal digit.
 */
fun Char.toDigitValue(): Int {
    // This is only meaningful for '0'..'9'; other chars give values outside 0..9, e.g. 'a' gives
    // 97 - 48 = 49.
    return this - '0'
}

/**
 * Returns whether this [Char] is an ASCII decimal digit.
 *
 * This character is a decimal digit if `(c in '0'..'9')`.
 */
fun Char.isAsciiDigit(): Boolean {
    return this in '0'..'9'
}
