package com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation

import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi

/**
 * Loading carries no data, while Content holds the location path items the dialog passes to its
 * list adapter.
 */
sealed interface InternalMediaLocationScreenState {
    data object Loading : InternalMediaLocationScreenState

    class Content(
        val items: List<ItemLocationPathUi>
    ) : InternalMediaLocationScreenState
}
