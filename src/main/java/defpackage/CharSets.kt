/*
 * Builds character patterns by joining ASCII letter ranges and a regex digit class with or and
 * not. Each one is a getter, so every access builds a new pattern.
 */
package defpackage

val alpha: CharPattern
    @lbb get() = charRange('a', 'z')
        .or(charRange('A', 'Z'))

val alphanumeric: CharPattern
    @lbb get() = alpha.or(digit)

val notAlpha: CharPattern
    @lbb get() = not(alpha)

val digit: RegexPattern
    @lbb get() = RegexPattern(
        """
        \d
        """.trimIndent()
    )

val notDigit: CharPattern
    @lbb get() = not(digit)

val hexDigit: CharPattern
    @lbb get() = digit.or(charRange('A', 'F')).or(charRange('a', 'f'))

val lowerAlpha: CharPattern
    @lbb get() = charRange('a', 'z')
