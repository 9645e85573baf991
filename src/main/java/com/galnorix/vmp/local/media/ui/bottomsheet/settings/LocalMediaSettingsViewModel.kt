/*
 * Backs the local media settings sheet. It merges storage paths, the cache-played option, the
 * order insert place and direction, and the memory used into one screen state, and turns item
 * clicks into navigation or facade calls. The state stays Loading until every combined flow has
 * emitted once; then each emission is mapped to Content. The memory figure is recomputed when the
 * view becomes ready and on each change reported by localMediaStorage, and that feeds back into
 * the combined state.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings

import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.data.provider.LocalMediaProvider
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade.LocalMediaCachePlayedSettingsFacade
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.mapper.LocalMediaScreenStateMapper
import com.galnorix.vmp.local.media.ui.facade.ClearLocalMediaDialogFacade
import com.galnorix.vmp.local.media.ui.navigation.direction.DownloadLocationBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.InternalMediaLocationBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.LocalMediaOrderSettingsBottomSheetDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LocalMediaSettingsViewModel(
    private val clearLocalMediaDialogFacade: ClearLocalMediaDialogFacade,
    private val cachePlayedSettingsFacade: LocalMediaCachePlayedSettingsFacade,
    private val localStorageManager: LocalStorageManager,
    private val localMediaProvider: LocalMediaProvider,
    private val localMediaStorage: LocalMediaStorage,
    private val localMediaSettingsManager: LocalMediaSettingsManager
) : MvvmViewModel() {

    /**
     * Only setupView writes to this flow, and it only ever replaces the initial Loading with
     * Content values.
     */
    private val screenState: MutableStateFlow<LocalMediaSettingsScreenState>
            = MutableStateFlow(LocalMediaSettingsScreenState.Loading)

    /**
     * Exposing this read-only view keeps callers from emitting into the screen state.
     */
    private val readOnlyScreenState: StateFlow<LocalMediaSettingsScreenState> = screenState.asStateFlow()

    override fun onReady() {
        super.onReady()
        // The memory figure is refreshed here on top of the storage-change events, so the value is
        // current whenever the view becomes ready.
        updateMemoryTaken()
    }

    fun getStateFlow(): StateFlow<LocalMediaSettingsScreenState> {
        return readOnlyScreenState
    }

    /**
     * Starting at null lets combine emit Content before the first measurement finishes, with the
     * memory value passed to the mapper as null.
     */
    private val memoryTaken: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * Initializers run in declaration order, so this block must stay below screenState and
     * memoryTaken; moved above them, setupView would combine a memoryTaken that is still null.
     */
    init {
        setupView()
        subscribeToData()
    }

    private fun subscribeToData() {
        viewModelScope.launch {
            // Each reported change launches its own recomputation, so several may run at once and
            // the flow keeps whichever value is emitted last.
            localMediaStorage.observeChanges()
                .collect { updateMemoryTaken() }
        }
    }

    private fun updateMemoryTaken() {
        viewModelScope.launch {
            // A StateFlow ignores a value equal to its current one, so an unchanged total does not
            // re-trigger combine.
            memoryTaken.emit(localMediaProvider.getMemoryTaken(null))
        }
    }

    private fun setupView() {
        viewModelScope.launch {
            // With six flows this is the array overload of combine, so the values come back
            // untyped and are cast by index; a flow moved in this list without its index changing
            // below fails the checked cast with ClassCastException.
            combine(
                localStorageManager.observeStorages(),
                localStorageManager.observeStorageChanges(),
                localMediaSettingsManager.observeCachePlayedOption(),
                localMediaSettingsManager.observeOrderInsertPlace(),
                localMediaSettingsManager.observeOrderDirection(),
                memoryTaken
            ) { values ->
                // Values arrive in the same order as the flows above
                mapToContent(
                    values[0] as LocalStorageManager.StoragePath?,
                    values[1] as LocalStorageManager.StoragePath,
                    values[2] as LocalMediaSettingsManager.CachePlayedOption,
                    values[3] as LocalMediaSettingsManager.OrderInsertPlace,
                    values[4] as LocalMediaSettingsManager.OrderDirection,
                    values[5] as Long?
                )
            }
                .collect { screenState.emit(it) }
        }
    }

    private fun mapToContent(
        externalPath: LocalStorageManager.StoragePath?,
        internalPath: LocalStorageManager.StoragePath,
        cachePlayedOption: LocalMediaSettingsManager.CachePlayedOption,
        orderInsertPlace: LocalMediaSettingsManager.OrderInsertPlace,
        orderDirection: LocalMediaSettingsManager.OrderDirection,
        localMediaMemoryTaken: Long?
    ): LocalMediaSettingsScreenState.Content {
        // Mapping is delegated unchanged, and the mapper's Content is emitted as the screen state.
        return LocalMediaScreenStateMapper.mapContent(
            externalPath,
            internalPath,
            cachePlayedOption,
            orderInsertPlace,
            orderDirection,
            localMediaMemoryTaken
        )
    }

    fun onItemClick(item: ItemCommonContentListCardElementUi) {
        // Dispatch is by exact uiId string; an item whose id matches none of these branches does
        // nothing because there is no else branch.
        when (item.uiId) {
            "ui_id_item_download_location" -> {
                routingProvider.router.navigateTo(DownloadLocationBottomSheetDirection)
            }
            "ui_id_item_cache_order" -> {
                routingProvider.router.navigateTo(LocalMediaOrderSettingsBottomSheetDirection)
            }
            "ui_id_item_cache_location" -> {
                routingProvider.router.navigateTo(InternalMediaLocationBottomSheetDirection)

            }
            "ui_id_item_cache_playing_tracks" -> {
                cachePlayedSettingsFacade.openSettings()
            }
            "ui_id_item_clear_cache" -> {
                // Clearing goes through the dialog facade rather than acting directly, and
                // memoryTaken is refreshed only if localMediaStorage then reports a change.
                clearLocalMediaDialogFacade.invoke()
            }

        }
    }
}
