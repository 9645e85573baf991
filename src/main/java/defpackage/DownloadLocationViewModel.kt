/*
 * Backs a download-location screen. On creation it loads the stored location into a Loaded state
 * and registers a Uri result callback under a pick-location key. openLocationPicker navigates to
 * that key; the Uri that comes back is granted persistent read and write access, saved, and the
 * state reloaded. State is exposed read-only, starting at Initial.
 */
package defpackage

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DownloadLocationViewModel(
    private val fileSystemProvider: FileSystemProvider,
    private val localStorageManager: MediaPath,
    private val resultsHandler: ResultsHandler
) : BaseViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    private val mutableState = MutableStateFlow<DownloadLocationState>(DownloadLocationState.Initial)
    val state: StateFlow<DownloadLocationState> = mutableState.asStateFlow()

    private val locationItemUiMapper = LocationItemUiMapper()

    init {
        invalidateState()
        // Source and callback are stored under the same key, so a Uri result for KEY_PICK_LOCATION
        // reaches handleLocationSelected.
        registerResultCallbacks {
            val catPictureKey = Source2<Uri>(
                key = KEY_PICK_LOCATION
            )
            keyedSources.put(
                key = catPictureKey.key,
                value = catPictureKey
            )
            sourceCallbacks.put(
                key = ResultCallbackRegistry.Key(
                    key = catPictureKey.key,
                    resultType = Uri::class.java,
                    requestType = catPictureKey.type
                ),
                value = ::handleLocationSelected
            )
        }
    }

    fun handleLocationSelected(uri: Uri?) {
        // A null Uri leaves permissions, storage and state unchanged.
        if (uri == null) return
        // A persisted grant keeps read and write access to the Uri across app restarts.
        fileSystemProvider.contentResolver().takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        viewModelScope.launch {
            localStorageManager.saveLocation(uri)
            // Reloading only after the save finishes makes the state show the new location.
            invalidateState()
        }
    }

    private fun invalidateState() {
        viewModelScope.launch {
            val currentLocation = localStorageManager.currentLocation()
            val item = locationItemUiMapper.map(
                item = currentLocation,
                infoDrawableResource = DrawableResource.fromResource(R.drawable.ic_download_location),
                areEqual = if (currentLocation != null) fileSystemProvider.exists(
                    currentLocation.path
                ) else false,
                isCacheLocation = true
            )
            mutableState.emit(
                value = DownloadLocationState.Loaded(
                    item = item
                )
            )
        }
    }

    fun openLocationPicker() {
        router().navigator().navigate(
            target = ResultTarget.Key(
                key = KEY_PICK_LOCATION
            )
        )
    }

    companion object {
        private const val KEY_PICK_LOCATION = "key.pick_location"
    }
}
