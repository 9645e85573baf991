package defpackage

/**
 * Represents an event that can occur when an item in the list is interacted with.
 */
sealed interface ItemEvent {

    /**
     * Represents a selection event of a [ListItem.Entry.Item].
     */
    class Selected(val item: ListItem.Entry.Item) : ItemEvent

    /**
     * Represents a check event of a [ListItem.Entry.CheckableItem].
     */
    class Checked(val item: ListItem.Entry.CheckableItem, val isChecked: Boolean) : ItemEvent

}
