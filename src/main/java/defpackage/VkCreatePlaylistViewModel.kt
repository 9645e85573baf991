/*
 * Drives the create-playlist screen. The user picks a cover image through a result-navigation
 * round trip, and that file is uploaded while uiState shows an Uploading cover. On success, the
 * uploaded source is kept in pendingCover for saving. Save creates the playlist with the title,
 * description and pendingCover, returns it as a navigation result, and brackets the request with
 * sheet Show and Hide events. A cover uploaded before saving is included; after a failed upload or
 * a reset, the playlist is saved with no cover.
 */
package defpackage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import defpackage.VkEditPlaylistHeaderBinder.CoverState
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class VkCreatePlaylistViewModel(
    private val createPlaylistUseCase: PlaylistRepository,
    private val playlistCoverActionFacade: CoverActionFacade,
    private val uploadPlaylistCoverUseCase: CoverUploader,
    resultsHandler: ResultsHandler,
) : BaseViewModel(),
    ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    private val _uiState = MutableStateFlow(CreatePlaylistUiState())
    val uiState = _uiState
        .asStateFlow()

    /**
     * The buffered channel lets send return without waiting for a collector until the buffer
     * fills, and receiveAsFlow hands each event to a single collector.
     */
    private val sheetChannel = Channel<SheetEvent>(Channel.BUFFERED)
    val sheetEvents = sheetChannel
        .receiveAsFlow()

    /**
     * This holds the cover that is saved. It is set only after a successful upload and is cleared
     * by an upload failure or a reset.
     */
    private var pendingCover: CoverImage = CoverImage.None

    init {
        // This routes the Uri returned under the same key that pickCoverImage navigates with to
        // handleCoverImagePickResult.
        registerResultCallbacks {
            val sourceKey = ImagePickResult.UriKey("result_key_cover_image_pick_uri")
            sources[sourceKey.name] = sourceKey
            callbacks[ResultCallbackRegistry.Key(sourceKey.name, Uri::class.java, sourceKey.type)] = this@VkCreatePlaylistViewModel::handleCoverImagePickResult
        }
    }

    fun onIntent(intent: CreatePlaylistIntent) = when (intent) {
        is CreatePlaylistIntent.Save -> handleSavePlaylist(intent.title, intent.description)
        is CreatePlaylistIntent.Submit -> submit()
    }

    private fun submit() {
        // A Ready cover with no URL opens the picker directly, while one with a URL offers options
        // first. Taps during an upload are ignored.
        when (val cover = uiState.value.cover) {
            is CoverState.Ready -> if (cover.url.isNullOrEmpty()) pickCoverImage() else showCoverOptions()
            is CoverState.Uploading -> {}
        }
    }

    private fun pickCoverImage() {
        router().results().navigate(ResultTarget.Key("result_key_cover_image_pick_uri"))
    }

    private fun handleCoverImagePickResult(uri: Uri?) {
        // Only a Uri whose path names an existing file is accepted. A null Uri or a thrown
        // exception becomes null, except cancellation, which is rethrown.
        val file = try {
            uri?.path?.let(::File)?.takeIf(File::exists)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }

        if (file == null) {
            router().results().toast(TextResource.res(ShareOrb.string.pickFailed))

            return
        }

        viewModelScope.launchCatching {
            sendUiState(uiState.value.copy(cover = CoverState.Uploading))

            val uploaded = uploadPlaylistCoverUseCase.upload(file)
            // The uploaded source is what the save uses, while the URL only drives the preview.
            pendingCover = CoverImage.Loaded(uploaded.source)

            sendUiState(uiState.value.copy(cover = CoverState.Ready(uploaded.url)))
        }.onError {
            printStackTrace()
            pendingCover = CoverImage.None

            sendUiState(uiState.value.copy(cover = CoverState.Ready(null)))
            router().results().toast(TextResource.res(ShareOrb.string.uploadFailed))
        }
    }

    private fun showCoverOptions() {
        playlistCoverActionFacade.show(TextResource.res(OrbitOrb.string.coverOptions)) { action ->
            when (action.key) {
                "0" -> pickCoverImage()
                "1" -> resetCover()
            }
        }
    }

    private fun resetCover() {
        pendingCover = CoverImage.None

        sendUiState(uiState.value.copy(cover = CoverState.Ready(null)))
    }

    private fun handleSavePlaylist(title: String, description: String) {
        viewModelScope.launchCatching {
            // Show is sent before the request and Hide only after the result is set. On error, a
            // new coroutine shows the toast and then hides the sheet.
            sheetChannel.send(SheetEvent.Show)

            val playlist = createPlaylistUseCase.createPlaylist(title, description, pendingCover)
            router().results().setResult("VkCreatePlaylistDirection_result_key", playlist)
            sheetChannel.send(SheetEvent.Hide)
        }.onError {
            printStackTrace()

            viewModelScope.launch {
                router().results().toast(TextResource.res(OrbitOrb.string.saveFailed))
                sheetChannel.send(SheetEvent.Hide)
            }
        }
    }

    /**
     * The state is emitted in a launched coroutine, so uiState may not yet reflect it when this
     * returns.
     */
    private fun sendUiState(
        state: CreatePlaylistUiState,
    ) = viewModelScope.launch {
        _uiState.emit(state)
    }

    companion object
}
