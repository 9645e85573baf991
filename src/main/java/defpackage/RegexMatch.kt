/*
 * Describes one match's text, range and groups, and next() gives the following match or null.
 */
package defpackage

interface RegexMatch {
    val value: String
    val range: IntRange
    val groups: ItemCollection
    val groupValues: List<String>
    val wrapper: MatchWrapper
        get() = MatchWrapper(this)

    fun next(): RegexMatch?

    class MatchWrapper(val match: RegexMatch)
}
