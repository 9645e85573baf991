/*
 * Runs the bottom sheet where the user picks where a downloaded playlist or album goes: the
 * default folder or a new subfolder inside it. initialize stores the params and builds Content
 * from them through setupView. handleIntent then flips which option is selected and, on download,
 * sends DefaultLocation or NewLocation back under params.resultKey and dismisses the dialog. The
 * screen reads state, a read-only view of mutableState, so initialize has to run before any intent
 * arrives.
 */
package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation

import androidx.lifecycle.viewModelScope

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.style.SpanResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R as UiR
import com.galnorix.vmp.common.ui.components.R
import com.galnorix.vmp.common.ui.components.navigation.direction.DownloadPlaylistLocationDirection

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DownloadPlaylistLocationViewModel : MvvmViewModel() {

    /**
     * Starts as Idle until initialize builds Content; only this class writes it, and consumers
     * read state.
     */
    private val mutableState = MutableStateFlow<DownloadPlaylistLocationScreenState>(DownloadPlaylistLocationScreenState.Idle)
    val state: StateFlow<DownloadPlaylistLocationScreenState> = mutableState.asStateFlow()

    /**
     * Set only by initialize; reading it before that throws UninitializedPropertyAccessException,
     * so setupView and the download click both depend on initialize running first.
     */
    private lateinit var params: DownloadPlaylistLocationBottomSheet.Params

    private fun setupView() {
        viewModelScope.coroutineUnit {
            // Albums and playlists get different sheet titles, while the options below are the
            // same for both.
            val title = when (params.isAlbum) {
                true -> TextResource.ofResId(R.string.download_playlist_location_album_title)
                false -> TextResource.ofResId(R.string.download_playlist_location_playlist_title)
            }
            val defaultLocation = params.defaultLocation
            val subFolder = params.subFolder
            // Example: defaultLocation "Music" and subFolder "Rock" give "Music/Rock", and the
            // span covers indices 6 to 10. An empty subFolder gives an empty span at the end.
            val customLocation = "$defaultLocation/$subFolder"
            // Highlight the subfolder part of the full path
            val location = SpannableStringResource.of(
                string = customLocation.stringToTextResource(),
                styles = singletonList(
                    SpannableStringResource.SpanData(
                        style = SpanResource.colorSpan(ColorResource.ofAttrColorRes(UiR.attr.uiplus_cloud)),
                        start = defaultLocation.length + 1,
                        end = defaultLocation.length + 1 + subFolder.length,
                    ),
                )
            )
            // The new-folder option starts selected, so pressing Download without any other click
            // reports NewLocation. A selection already shown is kept.
            val isDefaultSelected = (state.value as? DownloadPlaylistLocationScreenState.Content)
                ?.defaultFolderOption?.isSelected ?: false
            // The default option shows the plain default path, and the new-folder option shows the
            // path with the highlighted subfolder; the two isSelected flags are always opposite.
            mutableState.emit(
                value = DownloadPlaylistLocationScreenState.Content(
                    title = title,
                    defaultFolderOption = DownloadPlaylistLocationScreenState.Content.Option(
                        icon = DrawableResource.ofResource(UiR.drawable.ui_vkplayer_folder_m_24),
                        title = TextResource.ofResId(R.string.download_playlist_location_to_default_folder_title),
                        location = SpannableStringResource.ofString(defaultLocation),
                        isSelected = isDefaultSelected,
                    ),
                    newFolderOption = DownloadPlaylistLocationScreenState.Content.Option(
                        icon = DrawableResource.ofResource(UiR.drawable.ic_add_m_24),
                        title = TextResource.ofResId(R.string.download_playlist_location_to_new_folder_title),
                        location = location,
                        isSelected = !isDefaultSelected,
                    ),
                ),
            )
        }.onError {
            // A failure while building the state is only printed, and the state keeps its previous
            // value, which is Idle on first setup.
            printStackTrace()
        }
    }

    /**
     * Each branch reads the current state as Content, so these intents assume setupView has
     * already emitted it; while the state is Idle the cast throws ClassCastException.
     */
    fun handleIntent(intent: DownloadPlaylistLocationScreenIntent) {
        when (intent) {
            is DownloadPlaylistLocationScreenIntent.OnDefaultLocationClick -> {
                val value = state.value as DownloadPlaylistLocationScreenState.Content
                // Built synchronously from the state at click time, so the copy keeps the title
                // and locations and only flips the two flags; emit on a MutableStateFlow then
                // replaces the whole value.
                val newValue = value.copy(
                    defaultFolderOption = value.defaultFolderOption.copy(
                        isSelected = true,
                    ),
                    newFolderOption = value.newFolderOption.copy(
                        isSelected = false,
                    ),
                )
                viewModelScope.launch {
                    mutableState.emit(
                        value = newValue,
                    )
                }
            }
            is DownloadPlaylistLocationScreenIntent.OnNewLocationClick -> {
                val value = state.value as DownloadPlaylistLocationScreenState.Content
                // Mirror of the default click: the new folder becomes selected and the default one
                // is cleared.
                val newValue = value.copy(
                    defaultFolderOption = value.defaultFolderOption.copy(
                        isSelected = false,
                    ),
                    newFolderOption = value.newFolderOption.copy(
                        isSelected = true,
                    ),
                )
                viewModelScope.launch {
                    mutableState.emit(
                        value = newValue,
                    )
                }
            }
            is DownloadPlaylistLocationScreenIntent.OnDownloadClick -> {
                val value = state.value as DownloadPlaylistLocationScreenState.Content
                // Only the default option's flag is read; since the flags are kept opposite, false
                // means the new folder was chosen.
                val result = when (value.defaultFolderOption.isSelected) {
                    true -> DownloadPlaylistLocationDirection.Result.DefaultLocation
                    false -> DownloadPlaylistLocationDirection.Result.NewLocation
                }
                // The result is sent under params.resultKey, and only after that is the dialog
                // dismissed.
                routingProvider.router.sendResult(
                    key = params.resultKey,
                    data = result,
                )
                routingProvider.router.dismissDialog()
            }
        }
    }

    /**
     * Entry point that must run before any intent; calling it again replaces params and rebuilds
     * Content, keeping whichever option was selected.
     */
    fun initialize(params: DownloadPlaylistLocationBottomSheet.Params) {
        this.params = params
        setupView()
    }
}
