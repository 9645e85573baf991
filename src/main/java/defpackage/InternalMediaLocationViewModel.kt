/*
 * Publishes the available storage locations as a state flow, with a selected icon on the current
 * one, and switches location when an item is clicked. Both paths read the locations and the
 * current one from LocalStorageManager. On a switch the manager is updated first, the list is
 * rebuilt, and then a navigation event carries the old and new directories.
 */
package defpackage

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class InternalMediaLocationViewModel(
    private val localStorageManager: LocalStorageManager,
) : BaseViewModel() {

    private val _state = MutableStateFlow(CacheLocationState.initial)
    val state = _state.asStateFlow()

    private val locationItemUiMapper: LocationItemUiMapper = LocationItemUiMapper()

    /**
     * Fills the state right away, so collectors get Content without waiting for user input.
     */
    init {
        updateView()
    }

    private fun updateView() {
        viewModelScope.launch {
            val paths = localStorageManager.getAvailableLocations()
            val media3CurrentLocation = localStorageManager.getCurrentLocation()
            val locations = paths
                .map { location ->
                    val iconRes = if (media3CurrentLocation == location) {
                        ShareIcons.drawable.ic_selected
                    } else null

                    locationItemUiMapper.toUiModel(
                        data = location,
                        icon = iconRes?.let { DrawableProvider.fromResource(it) },
                        isSelectAvailable = true,
                        isRemoveAvailable = false,
                    )
                }

            _state.emit(CacheLocationState.Content(locations = locations))
        }
    }

    fun onItemClick(pathUi: SelectionItem) {
        viewModelScope.launch {
            val locations = localStorageManager.getAvailableLocations()
            val currentLocation = localStorageManager.getCurrentLocation()

            // The click is matched by URI path; if no location has that path, nothing changes.
            val current = locations.find { it.uri.path == pathUi.path } ?: return@launch

            // Choosing the location that is already current sends no event and changes nothing.
            if (current == currentLocation) return@launch

            localStorageManager.setLocation(current.uri)
            // updateView starts its own coroutine, so the navigation event below may be sent
            // before the refreshed list is emitted.
            updateView()

            // The old and new URIs are turned into normalized file URIs, so they need the file
            // scheme; trySend does not suspend this coroutine.
            navigator().events.trySend(
                NavigationTarget(
                    srcUri = Uri.fromFile(currentLocation.uri.toFile().normalize()),
                    dstUri = Uri.fromFile(current.uri.toFile().normalize()),
                )
            )
        }
    }
}
