/*
 * Defines a closed set of page actions (query, move, highlight, message), so a when over them can
 * be exhaustive.
 */
package defpackage

import com.galnorix.vmp.common.resources.span.string.text.TextResource

sealed interface PageAction {
    class Query(
        val query: String
    ) : PageAction

    class Move(
        val oldPosition: Int,
        val newPosition: Int
    ) : PageAction

    class Highlight(
        val position: Int,
        val clearSearchViewFocus: Boolean,
        val highlightPosition: Boolean
    ) : PageAction

    class Message(
        val message: TextResource
    ) : PageAction
}
