/*
 * Lists the settings sheet's possible states: a loading state with no data, or content holding the
 * card items to display.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings

import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi

sealed interface LocalMediaSettingsScreenState {

    class Content(
        val items: List<ItemCommonContentListCardUi>
    ) : LocalMediaSettingsScreenState
    data object Loading : LocalMediaSettingsScreenState
}
