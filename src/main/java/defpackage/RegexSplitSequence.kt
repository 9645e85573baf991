package defpackage

/**
 * Yields the parts of [input] that lie between matches of [regex]; a positive [limit] caps the number of parts.
 */
internal suspend fun SequenceScope<String>.regexSplit(regex: Regex, input: CharSequence, limit: Int) {
    // A limit of 1, or no match at all, yields the whole input as the only part.
    val matcher = regex.toPattern().matcher(input)
    if (limit == 1 || !matcher.find()) {
        yield(input.toString())
    } else {
        var counter = 0
        var nextStart = 0
        do {
            yield(input.subSequence(nextStart, matcher.start()).toString())
            nextStart = matcher.end()
            counter++
        } while (counter != limit - 1 && matcher.find())
        // For example, "a,b,c" split on "," with limit 2 gives "a" and "b,c".
        yield(input.subSequence(nextStart, input.length).toString())
    }
}
