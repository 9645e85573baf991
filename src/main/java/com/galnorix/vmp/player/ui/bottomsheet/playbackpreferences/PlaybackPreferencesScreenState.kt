/*
 * Screen states for the preferences sheet: Idle before any rows exist, or Content carrying the
 * full card list to show.
 */
package com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

sealed interface PlaybackPreferencesScreenState {

    data object Idle : PlaybackPreferencesScreenState

    class Content(
        val items: List<ItemCommonContentListCardUi>,
    ) : PlaybackPreferencesScreenState

}
