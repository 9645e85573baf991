/*
 * Backs the create-playlist screen: it keeps screen state in a state flow and sends one-time
 * effects through a buffered channel, and handleIntent routes each intent to saving or to a cover
 * action. The cover picker's result callback is registered at construction. A picked file is
 * uploaded, then its cover data is kept in coverData and its URL goes into the state. Saving first
 * sends SetLoading, creates the playlist with the current coverData, sends the result through the
 * router and then Dismiss. A failed save shows a message and still dismisses.
 */
package com.galnorix.vmp.vk.playlist.ui.create

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultLauncher
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.router.result.SystemResultLauncher
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.vk.integration.api.usecase.playlist.CreatePlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditVkPlaylistData.VkCoverData
import com.galnorix.vmp.vk.integration.api.usecase.playlist.UploadPlaylistCoverUseCase
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder.CoverState
import com.galnorix.vmp.vk.playlist.ui.facade.PlaylistCoverActionFacade
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.galnorix.vmp.common.ui.R as CommonUiR

internal class VkCreatePlaylistViewModel(
    private val createPlaylistUseCase: CreatePlaylistUseCase,
    private val playlistCoverActionFacade: PlaylistCoverActionFacade,
    private val uploadPlaylistCoverUseCase: UploadPlaylistCoverUseCase,
    resultsHandler: ResultsHandler,
) : MvvmViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    private val mutableState = MutableStateFlow(VkCreatePlaylistScreenState())
    val state = mutableState.asStateFlow()

    /**
     * BUFFERED lets sends complete while no one is collecting. receiveAsFlow hands each effect to
     * a single collector, so it is consumed once.
     */
    private val effectChannel = Channel<VkCreatePlaylistScreenEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    /**
     * Sent with createPlaylist; NoCover until an upload succeeds, after a failed upload or after the delete action.
     */
    private var coverData: VkCoverData = VkCoverData.NoCover

    init {
        // Registers the handler under COVER_RESULT_URI_KEY, the same key launchCoverPicker passes,
        // so a picked image reaches handleCoverImagePickResult.
        applyResultCallbacks { registerCoverPickCallback() }
    }

    fun handleIntent(intent: VkCreatePlaylistScreenIntent) {
        when (intent) {
            is VkCreatePlaylistScreenIntent.OnSaveClick ->
                handleSavePlaylist(intent.title, intent.description.orEmpty())

            is VkCreatePlaylistScreenIntent.OnCoverActionClick ->
                onCoverActionClick()
        }
    }

    /**
     * Taps during Loading are ignored, so a second pick cannot start while an upload runs. An
     * Image with a null or empty URL means there is no cover, so the picker opens at once.
     * Otherwise a dialog offers picking or deleting.
     */
    private fun onCoverActionClick() = when (val coverState = state.value.coverState) {
        is CoverState.Loading -> Unit
        is CoverState.Image -> {
            if (coverState.url.isNullOrEmpty()) {
                launchCoverPicker()
            } else {
                pickCover()
            }
        }
    }

    private fun pickCover() {
        playlistCoverActionFacade.showActionDialog(TextResource.fromRes(R.string.playlist_cover_actions_title)) {
            onCoverActionSelected(it)
        }
    }

    private fun onCoverActionSelected(action: SimpleActionItem) {
        // Any id other than the two constants does nothing.
        when (action.id) {
            PICK_FROM_DEVICE_ACTION -> launchCoverPicker()
            DELETE_ACTION -> clearCover()
        }
    }

    private fun clearCover() {
        coverData = VkCoverData.NoCover

        // Image(null) is the no-cover state, so the next tap opens the picker directly instead of
        // the dialog.
        sendUiState(state.value.copy(coverState = CoverState.Image(null)))
    }

    private fun launchCoverPicker() {
        routingProvider.router.navigateExternal(SystemDirection.PickImageCustomPickerDirection(COVER_RESULT_URI_KEY))
    }

    private fun ResultScope.registerCoverPickCallback() {
        val launcher: ResultLauncher<Uri?> = SystemResultLauncher.PickImageCustomPicker(COVER_RESULT_URI_KEY)
        // The launcher is cast so it fits the map's Any-typed value. The result key pairs the same
        // key with Uri and the launcher's empty-result flag.
        @Suppress("UNCHECKED_CAST")
        launcherMap[launcher.key] = launcher as ResultLauncher<Any>
        resultsByKey[ResultScope.ResultKey(launcher.key, Uri::class.java, launcher.allowsEmptyResult)] =
            ::handleCoverImagePickResult
    }

    private fun handleCoverImagePickResult(result: Uri?) {
        // Cancellation is rethrown, any other failure is treated as a missing file
        val file = try {
            // A null URI, a null path or a file that does not exist all yield null. That leads to
            // the file-not-found message and a return with state and coverData untouched.
            result?.path
                ?.let(::File)
                ?.takeIf(File::exists)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        } ?: run {
            routingProvider.router.showMessage(TextResource.fromRes(CommonUiR.string.error_file_not_found))
            return
        }

        // Loading is emitted before the upload starts, and any failure goes to onCoverUploadError.
        viewModelScope.coroutineUnit {
            sendUiState(state.value.copy(coverState = CoverState.Loading))

            val selectedCover = uploadPlaylistCoverUseCase.uploadPlaylistCover(file)

            // coverData changes only after the upload returns; a failed upload resets it to
            // NoCover in onCoverUploadError.
            coverData = VkCoverData.Image(selectedCover.coverData)

            sendUiState(state.value.copy(coverState = CoverState.Image(selectedCover.coverUrl)))
        }.onError { onCoverUploadError(this) }
    }

    /**
     * Resets both the sent cover data and the shown cover, so the screen never shows a cover that
     * will not be saved.
     */
    private fun onCoverUploadError(throwable: Throwable) {
        throwable.printStackTrace()
        coverData = VkCoverData.NoCover
        sendUiState(state.value.copy(coverState = CoverState.Image(null)))

        routingProvider.router.showMessage(TextResource.fromRes(CommonUiR.string.error_upload_failed))
    }

    private fun handleSavePlaylist(title: String, description: String) {
        viewModelScope.coroutineUnit {
            effectChannel.send(VkCreatePlaylistScreenEffect.SetLoading)

            // Uses coverData as it is at this moment, so a save during an upload sends the
            // previous value.
            val playlist = createPlaylistUseCase.createPlaylist(title, description, coverData)
            routingProvider.router.sendResult("VkCreatePlaylistDirection_result_key", playlist)

            effectChannel.send(VkCreatePlaylistScreenEffect.Dismiss)
        }.onError { onSavePlaylistError(this) }
    }

    private fun onSavePlaylistError(throwable: Throwable) {
        throwable.printStackTrace()

        // Runs in a coroutine because sending to the channel suspends. Dismiss follows the
        // message, so the screen closes even after a failure.
        viewModelScope.launch {
            routingProvider.router.showMessage(TextResource.fromRes(R.string.playlist_create_error))
            effectChannel.send(VkCreatePlaylistScreenEffect.Dismiss)
        }
    }

    /**
     * The new state is built from state.value at call time and then emitted in a launched
     * coroutine.
     */
    private fun sendUiState(state: VkCreatePlaylistScreenState): Job =
        viewModelScope.launch {
            mutableState.emit(state)
        }

    companion object {
        /**
         * These are compared against SimpleActionItem.id in onCoverActionSelected.
         */
        private const val PICK_FROM_DEVICE_ACTION = "0"
        private const val DELETE_ACTION = "1"

        private const val COVER_RESULT_URI_KEY = "result_key_cover_image_pick_uri"
    }
}
