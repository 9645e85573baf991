/*
 * Adds each index list, with its min-to-max range, as a Group to groups[index]; groups must be set
 * before the first call.
 */
package defpackage

private class ColumnGroupCollector : (List<Int>) -> Unit {

    lateinit var groups: List<MutableList<Group>>
    var index = 0

    override fun invoke(indices: List<Int>) {
        // Empty input throws here.
        val start = indices.min()
        val end = indices.max()
        groups[index].add(
            Group(
                IntRange(start, end),
                indices
            )
        )
    }
}
