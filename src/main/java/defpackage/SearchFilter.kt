/*
 * Keeps non-track actions and tracks whose title or subtitle contains the term, ignoring case.
 */
package defpackage

class SearchFilter : FilterBase.Filter<List<PlayerAction2>, String> {
    override fun filter(item: List<PlayerAction2>, term: String): List<PlayerAction2> {
        // Example: term "rock" keeps title "Rocket"; an empty term removes nothing.
        return item.filterNot { action ->
            if (action is PlayerAction2.Track) {
                (!action.item.title.contains(term, true))
                        && (!action.item.subtitle.contains(term, true))
            } else false
        }
    }
}
