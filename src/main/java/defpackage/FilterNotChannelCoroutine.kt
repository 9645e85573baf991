package defpackage

/** Negates [predicate], as used by filterNot */
internal class FilterNotChannelCoroutine(private val predicate: suspend (Any?) -> Boolean) {
    /**
     * True exactly when predicate returns false; predicate exceptions propagate unchanged.
     */
    suspend operator fun invoke(value: Any?): Boolean = !predicate(value)
}
