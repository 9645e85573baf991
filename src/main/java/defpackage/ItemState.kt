/*
 * Describes the states an item passes through, split into an unindexed family and an indexed
 * family whose states also carry currentItem. Each concrete state implements its family interface
 * and one phase interface, so a when can match on phase across both families or on family across
 * all phases. Both hierarchies are sealed, so such matches can be exhaustive.
 */
package defpackage

sealed interface ItemState {

    /**
     * Only the two Progress classes implement this, so matching on it gives current and total from
     * either family.
     */
    sealed interface ProgressState : ItemState {
        val total: Int
        val current: Int
    }

    sealed interface PreparingState : ItemState
    sealed interface SavingState : ItemState
    sealed interface AlreadyExistState : ItemState
    sealed interface CompleteState : ItemState
    sealed interface ErrorState : ItemState

    // unindexed
    sealed interface UnindexedState : ItemState {

        data class Progress(
            override val current: Int,
            override val total: Int
        ) : UnindexedState, ProgressState

        data object Preparing : UnindexedState, PreparingState

        data object Saving : UnindexedState, SavingState

        data object AlreadyExist : UnindexedState, AlreadyExistState

        data object Complete : UnindexedState, CompleteState

        data object Error : UnindexedState, ErrorState
    }

    sealed interface IndexedState : ItemState {
        /**
         * Every indexed state exposes this, Progress included.
         */
        val currentItem: Int

        data class Progress(
            override val current: Int,
            override val total: Int,
            override val currentItem: Int
        ) : IndexedState, ProgressState

        data class Preparing(
            override val currentItem: Int
        ) : IndexedState, PreparingState

        data class Saving(
            override val currentItem: Int
        ) : IndexedState, SavingState

        data class AlreadyExist(
            override val currentItem: Int
        ) : IndexedState, AlreadyExistState

        data class Complete(
            override val currentItem: Int
        ) : IndexedState, CompleteState

        data class Error(
            override val currentItem: Int
        ) : IndexedState, ErrorState
    }
}
