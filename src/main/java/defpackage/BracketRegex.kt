package defpackage

/**
 * Held in an object so the pattern compiles once; JvmField exposes it as a static field.
 */
public object BracketRegex {

    // Matches a single '[' or ']'
    @JvmField
    public val regex: Regex = Regex("[\\[\\]]")
}
