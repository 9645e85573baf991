/*
 * Shows and edits two local media ordering settings, the insert place and the direction, as a
 * screen state that a view can observe. The settings manager's two observe flows are combined, and
 * every pair of values is turned into a full Content state through the elements factory. When the
 * user picks an option, the matching setter is called in a coroutine. The new state then comes
 * back through the same observed flows, so the view model never writes the screen state after a
 * selection itself.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager.OrderDirection
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager.OrderInsertPlace
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManagerInternal
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.factory.LocalMediaOrderElementsFactory
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.factory.LocalMediaOrderElementsFactory.Companion.OrderBlockOptionId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LocalMediaOrderSettingsViewModel(
    private val localMediaSettingsManagerInternal: LocalMediaSettingsManagerInternal
) : MvvmViewModel() {

    /**
     * Stays Idle until both observed settings have emitted at least once, because combine waits
     * for a value from each source.
     */
    private val mutableState = MutableStateFlow<LocalMediaOrderSettingsScreenState>(
        LocalMediaOrderSettingsScreenState.Idle
    )
    val state: StateFlow<LocalMediaOrderSettingsScreenState> = mutableState.asStateFlow()

    private val elementsFactory = LocalMediaOrderElementsFactory()

    init {
        // Collection starts at construction and runs until viewModelScope is cancelled.
        subscribeToData()
    }

    private fun subscribeToData() {
        viewModelScope.launch {
            localMediaSettingsManagerInternal.observeOrderInsertPlace()
                .combine(
                    localMediaSettingsManagerInternal.observeOrderDirection(),
                    ::handleDataChanged
                )
                .onEach(mutableState::emit)
                .collect()
        }
    }

    /**
     * Builds a complete Content from scratch on every change of either setting. The source
     * template is fetched without the settings, while the result list and the blocks depend on
     * both values.
     */
    private fun handleDataChanged(
        insertPlace: OrderInsertPlace,
        direction: OrderDirection
    ): LocalMediaOrderSettingsScreenState.Content {
        val template = elementsFactory.getElements()
        val elements = elementsFactory.createOrderedElements(
            orderInsertPlace = insertPlace,
            orderDirection = direction
        )
        val blocks = elementsFactory.createOrderBlocks(
            orderInsertPlace = insertPlace,
            orderDirection = direction
        )

        return LocalMediaOrderSettingsScreenState.Content(
            orderSourceListItems = template,
            orderResultListItems = elements,
            orderSettingBlocks = blocks
        )
    }

    fun onOptionSelected(optionId: String) {
        // An id that matches no OrderBlockOptionId entry is ignored and changes nothing.
        val optionType = OrderBlockOptionId.entries.find { it.id == optionId } ?: return

        when (optionType) {
            OrderBlockOptionId.INSERT_OPTION_TOP -> {
                updateInsertPlaceSetting(OrderInsertPlace.TOP)
            }
            OrderBlockOptionId.INSERT_OPTION_BOTTOM -> {
                updateInsertPlaceSetting(OrderInsertPlace.BOTTOM)
            }
            OrderBlockOptionId.DIRECTION_OPTION_NORMAL -> {
                updateDirectionSetting(OrderDirection.NORMAL)
            }
            OrderBlockOptionId.DIRECTION_OPTION_REVERSED -> {
                updateDirectionSetting(OrderDirection.REVERSED)
            }
        }
    }

    /**
     * Only calls the manager, so the visible state changes only when observeOrderInsertPlace emits
     * the new value.
     */
    private fun updateInsertPlaceSetting(insertPlace: OrderInsertPlace) {
        viewModelScope.launch {
            localMediaSettingsManagerInternal.setOrderInsertPlace(insertPlace)
        }
    }

    private fun updateDirectionSetting(direction: OrderDirection) {
        viewModelScope.launch {
            localMediaSettingsManagerInternal.setOrderDirection(direction)
        }
    }
}
