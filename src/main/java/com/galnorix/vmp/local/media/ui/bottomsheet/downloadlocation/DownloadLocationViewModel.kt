/*
 * Shows the current download location in a bottom sheet and lets the user pick a new folder with
 * the system document-tree picker. init publishes a first state and registers a callback under
 * PICK_LOCATION_REQUEST_KEY. launchLocationPicker navigates with that same key, so the picked Uri
 * returns to handleLocationSelected, which keeps access to it, passes it to LocalStorageManager
 * and rebuilds the state.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.downloadlocation

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultLauncher
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.router.result.SystemResultLauncher
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.system.resources.FileSystemProvider
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.local.media.provider.storage.LocalStorageManager
import com.galnorix.vmp.local.media.ui.bottomsheet.mapper.UriToItemLocationPathMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DownloadLocationViewModel(
    private val fileSystemProvider: FileSystemProvider,
    private val localStorageManager: LocalStorageManager,
    private val resultsHandler: ResultsHandler,
) : MvvmViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    /**
     * Starts as Loading and stays there until the first invalidateState coroutine has read the
     * device storage.
     */
    private val mutableState = MutableStateFlow<DownloadLocationScreenState>(DownloadLocationScreenState.Loading)
    val state: StateFlow<DownloadLocationScreenState> = mutableState.asStateFlow()

    private val mapper = UriToItemLocationPathMapper()

    init {
        invalidateState()
        applyResultCallbacks { registerLocationPicker(this) }
    }

    /**
     * Registers the launcher and its callback under the shared request key, so that key's result
     * is routed to handleLocationSelected.
     */
    private fun registerLocationPicker(scope: ResultScope) = with(scope) {
        val launcher: ResultLauncher<Uri?> = SystemResultLauncher.PickDocumentTree(PICK_LOCATION_REQUEST_KEY)
        val result: (Uri?) -> Unit = {
            handleLocationSelected(uri = it)
        }

        // The map holds Any-typed launchers, hence the unchecked cast.
        @Suppress("UNCHECKED_CAST")
        this.launcherMap[launcher.key] = launcher as ResultLauncher<Any>

        // The callback's key also carries the expected Uri class and the launcher's empty-result
        // flag.
        val key = ResultScope.ResultKey(
            key = launcher.key,
            resultClass = Uri::class.java,
            allowEmpty = launcher.allowsEmptyResult,
        )
        this.resultsByKey[key] = result
    }

    fun launchLocationPicker() {
        routingProvider.router.navigateExternal(SystemDirection.PickDocumentTreeUri(resultKey = PICK_LOCATION_REQUEST_KEY))
    }

    fun handleLocationSelected(uri: Uri?) {
        // A null result changes nothing: no permission is taken and the state is not rebuilt.
        if (uri == null) return
        // Asks the content resolver to keep read and write access to the picked tree beyond this
        // session.
        fileSystemProvider.getContentResolver().takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
        )
        viewModelScope.launch {
            // findStorage completes before invalidateState runs in the same coroutine, so the
            // state is rebuilt only after the lookup.
            localStorageManager.findStorage(uri)
            invalidateState()
        }
    }

    private fun invalidateState() {
        viewModelScope.launch {
            // A null storage gives isUriAvailable false, and the mapper turns it into the
            // not-selected row.
            val storage = localStorageManager.getDeviceStorage()
            mutableState.value = DownloadLocationScreenState.Content(
                itemLocationPathUi = mapper.createPathUi(
                    path = storage,
                    actionIcon = DrawableResource.ofResource(
                        R.drawable.ic_edit_location,
                    ),
                    isUriAvailable = storage?.let { fileSystemProvider.isWritable(uri = it.uri) } ?: false,
                    showPath = true,
                ),
            )
        }
    }

    companion object {
        private const val PICK_LOCATION_REQUEST_KEY = "key.pick_location"
    }
}
