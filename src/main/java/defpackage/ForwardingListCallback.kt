package defpackage

/**
 * Creates a list callback that passes each list to [first] and then to [second].
 */
internal fun forwardList(
    first: (List<Any?>) -> Unit,
    second: (List<Any?>) -> Unit,
): (List<Any?>) -> Unit {
    // If first throws, second never receives the list.
    return {
        first(it)
        second(it)
    }
}
