/*
 * Drives a bottom-sheet screen that edits a VK playlist's title, description, cover and track
 * selection and order, then saves them. setConfig must be called first: it stores the config that
 * loadPlaylist reads and starts the load, which fills the edit fields and the list items and
 * publishes Content. UI events arrive through onIntent and change the fields and items. Updated
 * lists are pushed through the state flow, while one-shot commands go through a buffered effect
 * channel. Saving combines the fields with the added tracks, sends a success result and dismisses
 * the sheet.
 */
package com.galnorix.vmp.vk.playlist.ui.edit

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.collections.setFirstMatch
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultLauncher
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.router.result.SystemResultLauncher
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditVkPlaylistData
import com.galnorix.vmp.vk.integration.api.usecase.playlist.EditVkPlaylistData.VkCoverData
import com.galnorix.vmp.vk.integration.api.usecase.playlist.GetPlaylistUseCase
import com.galnorix.vmp.vk.integration.api.usecase.playlist.UploadPlaylistCoverUseCase
import com.galnorix.vmp.vk.integration.model.VkPlaylist
import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.navigation.playlist.VkEditPlaylistDirection
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistHeaderUi
import com.galnorix.vmp.vk.playlist.ui.edit.adapter.model.VkEditPlaylistTrackItemUi
import com.galnorix.vmp.vk.playlist.ui.edit.mapper.VkPlaylistToListItemsMapper
import com.galnorix.vmp.vk.playlist.ui.facade.PlaylistCoverActionFacade
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class VkEditPlaylistViewModel(
    private val editPlaylistUseCase: EditPlaylistUseCase,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val playlistCoverActionFacade: PlaylistCoverActionFacade,
    private val resultsHandler: ResultsHandler,
    private val vkAccountManager: VkAccountManager,
    private val uploadPlaylistCoverUseCase: UploadPlaylistCoverUseCase,
) : MvvmViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    /**
     * Stays Loading until loadPlaylist succeeds; a failed load is logged and reported, and the
     * screen is dismissed.
     */
    private val contentState = MutableStateFlow<VkEditPlaylistScreenState>(VkEditPlaylistScreenState.Loading)
    val state: StateFlow<VkEditPlaylistScreenState> = contentState.asStateFlow()

    /**
     * Buffered, so effects sent before the UI starts collecting wait in the channel; receiveAsFlow
     * hands each effect to a single collector.
     */
    private val effectChannel = Channel<VkEditPlaylistScreenEffect>(Channel.BUFFERED)
    val effects: Flow<VkEditPlaylistScreenEffect> = effectChannel.receiveAsFlow()

    /**
     * Builds the header and track items from a loaded playlist; only loadPlaylist uses it.
     */
    private val mapper = VkPlaylistToListItemsMapper()

    /**
     * Empty until the load finishes, so header rewrites before then find no header and change
     * nothing.
     */
    private var items: MutableList<BaseListItem> = mutableListOf()
    /**
     * Seeded from the loaded playlist and then from title input; onSaveClick refuses to save while
     * it is empty.
     */
    private var title = ""
    private var description: String? = null
    /**
     * NoChanges until the user removes the cover (NoCover) or an upload succeeds (Image); this
     * value is sent as is on save.
     */
    private var cover: VkCoverData = VkCoverData.NoChanges

    /**
     * Null until the load succeeds; onSaveClick silently returns while it is null.
     */
    private var playlist: VkPlaylist? = null

    /**
     * lateinit, so loadPlaylist throws if it runs before setConfig.
     */
    private lateinit var config: VkEditPlaylistBottomSheet.Config

    init {
        // Registered at construction so a picked image delivered under RESULT_PICK_IMAGE_KEY
        // reaches handleCoverImagePickResult.
        applyResultCallbacks {
            val pickImageLauncher: ResultLauncher<Uri?> =
                SystemResultLauncher.PickImageCustomPicker(RESULT_PICK_IMAGE_KEY)
            registerResult(pickImageLauncher, ::handleCoverImagePickResult)
        }
    }

    private fun removeCover() {
        cover = VkCoverData.NoCover
        items = items.replaceHeaderItems { current ->
            current.copy(
                coverState = VkEditPlaylistHeaderBinder.CoverState.Image(null)
            )
        }.toMutableList()
        publishState()
    }

    private fun pickCoverImage() {
        routingProvider.router.navigateExternal(
            SystemDirection.PickImageCustomPickerDirection(RESULT_PICK_IMAGE_KEY)
        )
    }

    private fun onCoverClick() {
        // Reads the header from the last published state, so taps before the first Content are
        // ignored.
        val content = state.value as? VkEditPlaylistScreenState.Content ?: return
        val currentHeader = content.items.filterIsInstance<VkEditPlaylistHeaderUi>().firstOrNull() ?: return

        when (val coverState = currentHeader.coverState) {
            is VkEditPlaylistHeaderBinder.CoverState.Loading -> Unit
            is VkEditPlaylistHeaderBinder.CoverState.Image -> {
                // Without a cover URL there is nothing to remove, so the picker opens directly;
                // otherwise the user chooses between change and remove.
                if (coverState.url.isNullOrEmpty()) {
                    pickCoverImage()
                } else {
                    showCoverOptions()
                }
            }
        }
    }

    private fun showCoverOptions() {
        playlistCoverActionFacade.showActionDialog(
            TextResource.fromResource(
                com.galnorix.vmp.vk.playlist.ui.R.string.playlist_cover_title
            ),
        ) { item: SimpleActionItem ->
            when (item.id) {
                ITEM_ID_CHANGE -> pickCoverImage()
                ITEM_ID_REMOVE -> removeCover()
            }
        }
    }

    private fun handleCoverImagePickResult(uri: Uri?) {
        val file = try {
            // A null uri or a path with no existing file gives null, and a message is shown
            // instead of an upload.
            uri?.path?.let { File(it) }?.takeIf(File::exists)
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; other
            // exceptions count as a missing file.
            if (e is CancellationException) throw e
            null
        }
        if (file == null) {
            routingProvider.router.showMessage(TextResource.fromResource(R.string.cover_file_not_found))
            return
        }

        viewModelScope.coroutineUnit {
            items = items.replaceHeaderItems { current ->
                current.copy(coverState = VkEditPlaylistHeaderBinder.CoverState.Loading)
            }.toMutableList()
            publishState()

            val uploadResult = uploadPlaylistCoverUseCase.uploadPlaylistCover(file)
            // Assigned only after the upload returns; on failure an earlier upload is dropped, as
            // the header then shows no cover.
            cover = VkCoverData.Image(uploadResult.coverData)

            items = items.replaceHeaderItems { current ->
                current.copy(
                    coverState = VkEditPlaylistHeaderBinder.CoverState.Image(uploadResult.coverUrl),
                )
            }.toMutableList()
            publishState()
        }.onError { onCoverUploadError(this) }
    }

    private fun onCoverUploadError(throwable: Throwable) {
        throwable.printStackTrace()
        // A NoChanges or NoCover value is kept; only an uploaded Image is reset. Either way the
        // header shows no image afterwards.
        if (cover is VkCoverData.Image) cover = VkCoverData.NoCover
        items = items.replaceHeaderItems { current ->
            current.copy(
                coverState = VkEditPlaylistHeaderBinder.CoverState.Image(null),
            )
        }.toMutableList()
        publishState()
        routingProvider.router.showMessage(
            TextResource.fromResource(R.string.cover_upload_error)
        )
    }

    fun onSaveClick() {
        // Empty title: an error effect is sent and no request is made. Whitespace-only titles pass
        // this check.
        if (title.isEmpty()) {
            sendEffect(
                VkEditPlaylistScreenEffect.ShowInputTitleError(
                    TextResource.fromResource(com.galnorix.vmp.vk.playlist.ui.R.string.title_empty_error)
                )
            )
            return
        }

        val currentPlaylist = playlist ?: return
        viewModelScope.coroutineUnit {
            // Built inside the coroutine from the fields at that moment; tracks follow their
            // current on-screen order.
            val editData = EditVkPlaylistData(
                title,
                description,
                cover,
                collectSelectedTrackIds(),
            )
            // Hides the save button behind a loader; onSaveError sends ShowSaveButton to bring the
            // button back if the edit fails.
            sendEffect(VkEditPlaylistScreenEffect.ShowLoading)
            editPlaylistUseCase.editPlaylist(
                currentPlaylist.id,
                currentPlaylist.editHash!!,
                editData,
            )
            // Success is sent before Dismiss, so the caller gets the result even though the sheet
            // then closes.
            routingProvider.router.sendResult(
                "VkEditPlaylistDirection_result_key",
                VkEditPlaylistDirection.Result.Success,
            )
            sendEffect(VkEditPlaylistScreenEffect.Dismiss)
        }.onError { onSaveError(this) }
    }

    private fun onSaveError(throwable: Throwable) {
        throwable.printStackTrace()
        sendEffect(VkEditPlaylistScreenEffect.ShowSaveButton)
        routingProvider.router.showMessage(
            TextResource.fromResource(com.galnorix.vmp.vk.playlist.ui.R.string.save_error)
        )
    }

    private fun loadPlaylist() {
        viewModelScope.coroutineUnit {
            val playlistId = config.playlistId
            // The session is refreshed first, and the token it returns is passed to the playlist
            // request.
            val accessToken = vkAccountManager.refreshSession()
            val loadedPlaylist = getPlaylistUseCase.getPlaylist(
                playlistId,
                accessToken,
                null,
            )

            // Title and description start from the server values, so saving with no edits sends
            // them back unchanged.
            title = loadedPlaylist.title
            description = loadedPlaylist.description
            playlist = loadedPlaylist
            items = mapper.toListItems(loadedPlaylist).toMutableList()
            publishState()
            // The save button appears only after a successful load.
            sendEffect(VkEditPlaylistScreenEffect.ShowSaveButton)
        }.onError { logLoadError(this) }
    }

    private fun logLoadError(throwable: Throwable) {
        throwable.printStackTrace()
        routingProvider.router.showMessage(TextResource.fromResource(R.string.error_loading_data))
        sendEffect(VkEditPlaylistScreenEffect.Dismiss)
    }

    private fun collectSelectedTrackIds(): List<VkTrackFullId> {
        // Tracks are matched by fullId.fullId against the item uiId; null tracks and items with no
        // matching track are dropped. Example: items [header, A added, B not added, C added] give
        // [A, C] ids in that order.
        val playlistTracks = playlist?.trackList.orEmpty()
        return items
            .filterIsInstance<VkEditPlaylistTrackItemUi>()
            .filter { item -> item.isAdded }
            .mapNotNull { trackItem ->
                playlistTracks.firstOrNull { track -> track?.fullId?.fullId == trackItem.uiId }?.fullId
            }
    }

    private fun publishState(): Job {
        // Wraps the current items list; a copy is made only by callers that reassign items.
        return sendUiState(VkEditPlaylistScreenState.Content(items))
    }

    /**
     * Emits from a launched coroutine and returns its Job, so the state may update after this call
     * returns.
     */
    fun sendUiState(uiState: VkEditPlaylistScreenState) = viewModelScope.launch {
        contentState.emit(uiState)
    }

    private fun sendEffect(effect: VkEditPlaylistScreenEffect) = viewModelScope.launch {
        effectChannel.send(effect)
    }

    fun onIntent(intent: VkEditPlaylistScreenIntent) {
        when (intent) {
            is VkEditPlaylistScreenIntent.OnCoverClick -> onCoverClick()
            is VkEditPlaylistScreenIntent.OnSaveButtonClick -> onSaveClick()
            is VkEditPlaylistScreenIntent.OnAddButtonClick -> toggleTrack(intent.item)
            is VkEditPlaylistScreenIntent.OnItemMoved -> moveItem(intent.oldPosition, intent.newPosition)
            is VkEditPlaylistScreenIntent.OnInputChanged -> onInputChanged(intent)
        }
    }

    fun setConfig(config: VkEditPlaylistBottomSheet.Config) {
        this.config = config
        loadPlaylist()
    }

    fun toggleTrack(itemUi: VkEditPlaylistTrackItemUi) {
        // Copies the list and stores a flipped copy of the passed item. The flip uses the passed
        // item's isAdded, so an item sent with false is stored as true.
        items = items.toMutableList().apply {
            setFirstMatch(itemUi.copy(isAdded = !itemUi.isAdded)) { item -> item.uiId == itemUi.uiId }
        }
        publishState()
    }

    fun moveItem(oldPosition: Int, newPosition: Int) {
        // Positions must be valid indexes of items, or this throws. Example: moving 1 to 3 in [H,
        // A, B, C] gives [H, B, C, A].
        val item = items.removeAt(oldPosition)
        items.add(newPosition, item)
        // The list is changed in place and no new Content is published; the UI is told only to
        // move the row.
        sendEffect(VkEditPlaylistScreenEffect.MoveItemInList(oldPosition, newPosition))

    }

    fun onInputChanged(intent: VkEditPlaylistScreenIntent.OnInputChanged) {
        when (intent) {
            is VkEditPlaylistScreenIntent.OnInputChanged.Title -> {
                title = intent.title
            }

            is VkEditPlaylistScreenIntent.OnInputChanged.Description -> {
                description = intent.description
            }
        }

        // The header is updated in place without publishing, so the typed text reaches the state
        // only with the next publishState call.
        val currentHeader = items.filterIsInstance<VkEditPlaylistHeaderUi>().firstOrNull() ?: return
        val updatedHeader = currentHeader.copy(
            title = title,
            description = description,
        )
        items.setFirstMatch(updatedHeader) { item -> item.uiId == currentHeader.uiId }
    }

    // Replaces the first header item with the result of the action; returns the list unchanged if there is no header
    private fun List<BaseListItem>.replaceHeaderItems(
        action: (VkEditPlaylistHeaderUi) -> VkEditPlaylistHeaderUi
    ): List<BaseListItem> {
        val header = filterIsInstance<VkEditPlaylistHeaderUi>().firstOrNull() ?: return this
        // A copy is changed, so the receiver stays untouched and callers must reassign items.
        return toMutableList().apply {
            setFirstMatch(action(header)) { item -> item.uiId == header.uiId }
        }
    }

    companion object {
        /**
         * Must match in both the launcher registered in init and the direction built in
         * pickCoverImage, or picked images are not delivered here.
         */
        private const val RESULT_PICK_IMAGE_KEY = "result_key_cover_image_pick_uri"

        /**
         * Compared with the ids of the cover action dialog items in showCoverOptions.
         */
        private const val ITEM_ID_CHANGE = "0"
        private const val ITEM_ID_REMOVE = "1"
    }
}
