package defpackage

/**
 * Await modes, each printed as the name of its await function.
 */
internal enum class AwaitMode(val s: String) {
    FIRST("awaitFirst"),
    FIRST_OR_DEFAULT("awaitFirstOrDefault"),
    LAST("awaitLast"),
    SINGLE("awaitSingle"),
    SINGLE_OR_DEFAULT("awaitSingleOrDefault");

    /**
     * Prints the await function name, so FIRST prints awaitFirst, not FIRST.
     */
    override fun toString(): String {
        return s
    }
}
