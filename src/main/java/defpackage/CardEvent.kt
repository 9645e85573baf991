/*
 * Sealed event set: position moves, CardItem selection, cover and save clicks, and text edits.
 */
package defpackage

sealed interface CardEvent {
    class Moved(
        val oldPosition: Int,
        val newPosition: Int
    ) : CardEvent

    class ItemSelected(
        val item: CardItem
    ) : CardEvent

    data object OnCoverClick : CardEvent

    data object OnSaveButtonClick : CardEvent

    /**
     * Heading and Label share text, readable without knowing which kind.
     */
    sealed interface TextEvent : CardEvent {
        val text: String

        class Heading(override val text: String) : TextEvent
        class Label(override val text: String) : TextEvent
    }
}
