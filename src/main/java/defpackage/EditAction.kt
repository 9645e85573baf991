/*
 * Models edit-screen actions as a sealed hierarchy, so when-expressions over them can be
 * exhaustive; position actions carry list indices.
 */
package defpackage

sealed interface EditAction {
    data object OnEditModeButtonClick : EditAction

    sealed interface PositionAction : EditAction {
        class Remove(val position: Int) : PositionAction
        class Select(val position: Int?) : PositionAction
        /**
         * Exposes the constructor's indices as fromPosition and toPosition.
         */
        class Move(private val oldPosition: Int, private val newPosition: Int) : PositionAction {
            val fromPosition: Int get() = oldPosition
            val toPosition: Int get() = newPosition
        }
    }

    class SearchQuery(val query: String)
}
