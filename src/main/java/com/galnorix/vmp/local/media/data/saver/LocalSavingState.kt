/*
 * Defines the states reported while saving media, in two parallel families: Single, which
 * saveWithProgress emits for one item, and Multiple, whose states also carry which item they refer
 * to. Each concrete state also implements one phase interface declared at the bottom, so consumers
 * can match on the phase without caring about the family.
 */
package com.galnorix.vmp.local.media.data.saver

sealed interface LocalSavingState {
  sealed interface Single : LocalSavingState {
    data object Preparing : Single, LocalSavingState.Preparing
    data class Progress(
      override val current: Int,
      override val total: Int,
    ) : Single, LocalSavingState.Progress

    data object Saving : Single, LocalSavingState.Saving
    data object Complete : Single, LocalSavingState.Complete
    data object AlreadyExist : Single, LocalSavingState.AlreadyExist
    data object Error : Single, LocalSavingState.Error
  }

  sealed interface Multiple : LocalSavingState {
    /**
     * Position of the item this state describes within a batch.
     */
    val currentItem: Int

    data class Preparing(override val currentItem: Int) : Multiple, LocalSavingState.Preparing
    data class Progress(
      override val current: Int,
      override val total: Int,
      override val currentItem: Int
    ) : Multiple, LocalSavingState.Progress

    data class Saving(override val currentItem: Int) : Multiple, LocalSavingState.Saving
    data class Complete(override val currentItem: Int) : Multiple, LocalSavingState.Complete
    data class AlreadyExist(override val currentItem: Int) : Multiple, LocalSavingState.AlreadyExist
    data class Error(override val currentItem: Int) : Multiple, LocalSavingState.Error
  }


  /**
   * Shared by both Progress classes, so progress can be read from either family.
   */
  sealed interface Progress : LocalSavingState {
    val current: Int
    val total: Int
  }

  sealed interface Saving : LocalSavingState
  sealed interface Complete : LocalSavingState
  sealed interface AlreadyExist : LocalSavingState
  sealed interface Error : LocalSavingState
  sealed interface Preparing : LocalSavingState
}
