/*
 * Builds the list of device storages for a bottom sheet, marks the current external storage with
 * an icon, and exposes the result through a state flow. Clicking a different storage loads it,
 * rebuilds the list and navigates to a move-files screen. That screen moves files from the old
 * storage's local directory to the new one.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.local.media.data.getLocalDir
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.mapper.UriToItemLocationPathMapper
import com.galnorix.vmp.local.media.ui.components.locationpath.ItemLocationPathUi
import com.galnorix.vmp.local.media.ui.navigation.direction.MoveFilesDirection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InternalMediaLocationViewModel(
    private val localStorageManager: LocalStorageManager
) : MvvmViewModel() {

    /**
     * Holds Loading until the first updateView coroutine emits Content.
     */
    private val mutableState: MutableStateFlow<InternalMediaLocationScreenState> = MutableStateFlow(
        InternalMediaLocationScreenState.Loading
    )
    val state: StateFlow<InternalMediaLocationScreenState> = mutableState.asStateFlow()

    private val pathMapper = UriToItemLocationPathMapper()

    init {
        updateView()
    }

    private fun updateView() {
        viewModelScope.launch {
            val storages = localStorageManager.refreshStorages()
            val currentStorage = localStorageManager.getExternalStorage()

            val currentStorages = storages.map {
                // Only the storage equal to the current external storage gets the connected icon,
                // and every other row gets null.
                val icon = if (it == currentStorage) DrawableResource.ofResource(R.drawable.ic_twotone_connect_filled_24) else null
                pathMapper.createPathUi(it, icon, isUriAvailable = true, showPath = false)
            }

            mutableState.emit(InternalMediaLocationScreenState.Content(currentStorages))
        }
    }

    fun onItemClick(pathUi: ItemLocationPathUi) {
        viewModelScope.launch {
            val storages = localStorageManager.refreshStorages()
            val currentStorage = localStorageManager.getExternalStorage()

            // Rows are matched to storages by URI path against itemId, so a click on a row with no
            // matching storage, or on the current storage, does nothing.
            val storage = storages.firstOrNull { it.uri.path == pathUi.itemId } ?: return@launch
            if (storage == currentStorage) return@launch

            // currentStorage was read before this call, so it still names the old storage and
            // becomes the move source.
            localStorageManager.loadStorage(storage.uri)

            // updateView launches its own coroutine, so navigation does not wait for the refreshed
            // list.
            updateView()
            routingProvider.router.navigateTo(
                MoveFilesDirection(
                    from = Uri.fromFile(getLocalDir(currentStorage.uri.toFile())),
                    to = Uri.fromFile(getLocalDir(storage.uri.toFile()))
                )
            )
        }
    }
}
