package defpackage

/**
 * Writes into storage in place; the outcome is returned untyped as Any.
 */
fun interface TextMatcher<Output> {
    /**
     * Reads [input] from [startIndex], putting what it reads into [storage], and returns the outcome.
     */
    fun match(storage: Output, input: CharSequence, startIndex: Int): Any
}
