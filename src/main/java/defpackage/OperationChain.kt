/*
 * Tree of text matchers, where each chain holds its matchers and the chains that follow them.
 */
package defpackage

class OperationChain<Output>(
    private val operations: List<TextMatcher<Output>>,
    private val followedBy: List<OperationChain<Output>>
) {

    override fun toString(): String {
        val left = operations.joinToString(separator = ", ")
        val right = followedBy.joinToString(separator = ";")
        // For example, matchers a and b with followers x and y render as "a, b(x;y)".
        return "$left($right)"
    }

    fun operationMatchers() = operations
    fun followedByChains() = followedBy
}
