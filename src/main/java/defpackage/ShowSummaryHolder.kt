/*
 * Playable item holder whose showSummary can only be assigned inside this class.
 */
package defpackage

class ShowSummaryHolder : PlayableItemHolder(), ShowSummaryItem {
    lateinit var showSummary: ShowSummary
        private set
}
