/*
 * Drives the screen for editing a playlist. start stores the config and loads the playlist, whose
 * title, description and tracks fill the mutable fields and a list of header and track items
 * published through uiState. User actions arrive through onIntent and rewrite that list. Cover
 * changes take a longer path: the picker result registered in init, then an upload, then
 * coverState. One-shot events such as progress, moves, toasts and navigating back go through a
 * buffered channel exposed as effects. Saving sends title, description, coverState and the
 * selected track ids in list order, sets a result, and navigates back.
 */
package defpackage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class VkEditPlaylistViewModel(
    private val editPlaylistUseCase: EditPlaylistUseCase,
    private val getPlaylistUseCase: GetPlaylistUseCase,
    private val playlistCoverActionFacade: OptionsDialogLauncher,
    private val resultsHandler: ResultsHandler,
    private val vkAccountManager: VkAccountManager,
    private val uploadPlaylistCoverUseCase: ImageSource2<CoverInfo>,
) : BaseViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    /**
     * Set only by start; any access before start throws, so start must run before loadPlaylist.
     */
    private lateinit var config: EditPlaylistConfig
    private var playlist: PlaylistDetails? = null
    /**
     * Starts Unchanged, becomes Uploaded with the new cover id after an upload, or Removed via
     * removeCover, and is sent as it stands on save.
     */
    private var coverState: EditPlaylistRequest.CoverState = EditPlaylistRequest.CoverState.Unchanged

    private var title: String = ""
    private var description: String? = null
    /**
     * Header and track items in display order; selectedTrackIds follows this order, so moves here
     * change the saved track order.
     */
    private var items: MutableList<Any> = mutableListOf()

    private val _uiState = MutableStateFlow<ListState>(ListState.Loading)
    val uiState: StateFlow<ListState> = _uiState.asStateFlow()

    /**
     * A buffered channel lets each sendEffect coroutine finish without a collector until the
     * buffer fills; receiveAsFlow hands each effect to only one collector.
     */
    private val effectChannel = Channel<PlaylistEffect>(Channel.BUFFERED)
    val effects: Flow<PlaylistEffect> = effectChannel.receiveAsFlow()

    private val trackMapper = PlaylistTrackMapper()

    init {
        // The Uri callback is keyed by the same constant that launchCoverPicker passes to
        // PickImage, so the picked image comes back to handleCoverImagePickResult.
        registerResultCallbacks {
            val coverImagePickUri: Source2<Uri> = ResultSources.UriSource(RESULT_KEY_COVER_IMAGE_PICK_URI)
            sources[coverImagePickUri.name] = coverImagePickUri
            callbacks[ResultCallbackRegistry.Key(
                name = coverImagePickUri.name,
                resultClass = Uri::class.java,
                defaultValue = coverImagePickUri.defaultValue
            )] = ::handleCoverImagePickResult
        }
    }

    fun start(config: EditPlaylistConfig) {
        this.config = config
        loadPlaylist()
    }

    /**
     * config must be set by start first. On failure the error is printed and shown, and the screen
     * closes.
     */
    private fun loadPlaylist() = viewModelScope.launchCatching {
        getPlaylistUseCase(
            playlistId = config.playlistId,
            currentUserId = vkAccountManager.getUserId(),
            accessKey = null
        ).also { playlist ->
            title = playlist.title
            description = playlist.description
            this@VkEditPlaylistViewModel.playlist = playlist
            // The whole list is rebuilt from the loaded playlist, replacing anything held before.
            items = trackMapper.toItems(playlist).toMutableList<Any>()
            emitUiState()
            sendEffect(PlaylistEffect.HideProgress)
        }
    }.onError {
        printStackTrace()
        router().navigator().showToast(TextResource.fromRes(R.string.error_playlist_load))
        sendEffect(PlaylistEffect.NavigateBack)
    }

    private fun handleCoverImagePickResult(uri: Uri?) {
        // Only a uri whose path names an existing file is accepted; any exception other than
        // cancellation becomes null and leads to the not-found toast.
        val file = try {
            uri?.path?.let(::File)?.takeIf(File::exists)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        if (file == null) {
            router().navigator().showToast(TextResource.fromRes(R.string.error_cover_not_found))
            return
        }
        viewModelScope.launchCatching {
            // Showing Uploading first makes onCoverClicked ignore taps until the upload ends.
            items = items.updateHeader {
                it.copy(cover = VkEditPlaylistHeaderBinder.Cover.Uploading)
            }.toMutableList()
            emitUiState()
            val coverInfo = uploadPlaylistCoverUseCase(file)
            // coverState is set only after the upload returns, so a failed upload leaves the
            // earlier value in place.
            coverState = EditPlaylistRequest.CoverState.Uploaded(coverInfo.id)
            items = items.updateHeader {
                it.copy(cover = VkEditPlaylistHeaderBinder.Cover.Image(coverInfo.url))
            }.toMutableList()
            emitUiState()
        }.onError {
            printStackTrace()
            // On failure the header shows an empty cover, while coverState keeps whatever it held
            // before this pick.
            items = items.updateHeader {
                it.copy(cover = VkEditPlaylistHeaderBinder.Cover.Image(url = null))
            }.toMutableList()
            emitUiState()
            router().navigator().showToast(TextResource.fromRes(R.string.error_cover_upload))
        }
    }

    private fun onCoverClicked() {
        // Reads the last emitted state rather than items, so taps do nothing while loading.
        val state = uiState.value as? ListState.Content ?: return
        val header = state.items.firstOrNull { it is VkEditPlaylistHeaderUi } as? VkEditPlaylistHeaderUi
            ?: return
        val cover = header.cover
        when (cover) {
            is VkEditPlaylistHeaderBinder.Cover.Uploading -> Unit
            is VkEditPlaylistHeaderBinder.Cover.Image -> {
                // A non-empty url offers the actions dialog; a null or empty url opens the picker
                // directly.
                if (!cover.url.isNullOrEmpty()) {
                    showCoverActions()
                } else {
                    launchCoverPicker()
                }
            }
        }
    }

    private fun showCoverActions() {
        // Action id "0" reopens the picker, "1" removes the cover, and any other id is ignored.
        playlistCoverActionFacade.show(
            title = TextResource.fromRes(R.string.playlist_cover_actions)
        ) { action ->
            when (action.id) {
                "0" -> launchCoverPicker()
                "1" -> removeCover()
            }
        }
    }

    private fun launchCoverPicker() {
        router().navigator().navigateForResult(SystemDirection.PickImage(RESULT_KEY_COVER_IMAGE_PICK_URI))
    }

    private fun removeCover() {
        // Removal is only local until save sends coverState Removed.
        coverState = EditPlaylistRequest.CoverState.Removed
        items = items.updateHeader {
            it.copy(cover = VkEditPlaylistHeaderBinder.Cover.Image(url = null))
        }.toMutableList()
        emitUiState()
    }

    fun onTrackToggled(item: TrackItemUi) {
        // A fresh list is built and the first item with the same id is replaced by a copy with
        // isSelected flipped, so the emitted Content is a new list.
        items = items.toMutableList().also {
            it.replaceFirst(item.copy(isSelected = !item.isSelected)) { it.id == item.id }
        }
        emitUiState()
    }

    fun onTextChanged(intent: EditPlaylistIntent.TextChanged) {
        when (intent) {
            is EditPlaylistIntent.TextChanged.Title -> title = intent.value
            is EditPlaylistIntent.TextChanged.Description -> description = intent.value
        }

        // The header is updated in place without emitting a new state.
        val header = items.find<VkEditPlaylistHeaderUi>() ?: return
        items.replaceFirst(header.copy(title = title, description = description)) { it.id == header.id }
    }

    /**
     * Positions index the whole items list, header included. Moving from 3 to 1 removes the item
     * at 3 and inserts it at 1, shifting the old items 1 and 2 down by one. No new state is
     * emitted; the Moved effect tells the view.
     */
    fun onTrackMoved(oldPosition: Int, newPosition: Int) {
        val track = items.removeAt(oldPosition)
        items.add(newPosition, track)
        sendEffect(PlaylistEffect.Moved(oldPosition, newPosition))
    }

    fun onSaveClicked() {
        // Only an empty title is rejected; a title of spaces passes this check.
        if (title.isEmpty()) {
            sendEffect(PlaylistEffect.ShowToast(TextResource.fromRes(R.string.error_empty_title)))
            return
        }

        // Save does nothing until the playlist has loaded.
        val playlist = playlist ?: return
        viewModelScope.launchCatching {
            val request = EditPlaylistRequest(
                title = title,
                description = description,
                cover = coverState,
                orderedTrackIds = selectedTrackIds(),
            )
            sendEffect(PlaylistEffect.ShowProgress)
            editPlaylistUseCase(playlist.id, playlist.ownerId!!, request)
            // The Saved result is set before the back effect, so the caller can read it on return.
            router().navigator().setResult(
                "VkEditPlaylistDirection_result_key",
                VkEditPlaylistDirection.Saved
            )
            sendEffect(PlaylistEffect.NavigateBack)
        }.onError {
            printStackTrace()
            // On failure the progress is hidden and the screen stays open.
            sendEffect(PlaylistEffect.HideProgress)
            router().navigator().showToast(TextResource.fromRes(R.string.error_playlist_load))
        }
    }

    /**
     * Selected track items are matched by id to the playlist's tracks and mapped to their
     * fullPlaylistId in items order; selected items with no matching track are dropped. With items
     * B then A both selected, the result is B's id then A's id.
     */
    fun selectedTrackIds() = playlist?.tracks.orEmpty()
        .let { tracks ->
            items.filterIsInstance<TrackItemUi>()
                .filter { it.isSelected }
                .mapNotNull { selected -> tracks.find { it.fullPlaylistId.id == selected.id }?.fullPlaylistId }
        }

    /**
     * Each effect is sent from its own coroutine in viewModelScope.
     */
    fun sendEffect(effect: PlaylistEffect) = viewModelScope.launch {
        effectChannel.send(effect)
    }

    fun onIntent(intent: EditPlaylistIntent) {
        when (intent) {
            is EditPlaylistIntent.CoverClicked -> onCoverClicked()
            is EditPlaylistIntent.TrackToggled -> onTrackToggled(intent.item)
            is EditPlaylistIntent.TrackMoved -> onTrackMoved(intent.from, intent.to)
            is EditPlaylistIntent.SaveClicked -> onSaveClicked()
            is EditPlaylistIntent.TextChanged -> onTextChanged(intent)
        }
    }

    fun sendUiState(state: ListState) = viewModelScope.launch { _uiState.emit(state) }
    /**
     * Wraps the current items list itself, not a copy.
     */
    fun emitUiState() = sendUiState(ListState.Content(items))

    private fun MutableList<Any>.updateHeader(
        map: (VkEditPlaylistHeaderUi) -> VkEditPlaylistHeaderUi
    ): List<Any> {
        // Without a header the same list is returned; otherwise a copy is returned with the
        // header, matched by id, replaced by map's result.
        val header = find<VkEditPlaylistHeaderUi>() ?: return this
        return toMutableList().also { list -> list.replaceFirst(map(header)) { it.id == header.id } }
    }

    /**
     * Returns the first element of type T, or null when there is none.
     */
    private inline fun <reified T> List<*>.find(): T? = firstOrNull { it is T } as? T
    private companion object {
        const val RESULT_KEY_COVER_IMAGE_PICK_URI = "result_key_cover_image_pick_uri"
    }
}
