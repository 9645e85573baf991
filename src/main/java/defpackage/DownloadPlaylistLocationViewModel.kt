/*
 * Drives a bottom sheet where the user picks phone storage or external storage for a playlist
 * download. bind stores the params and builds a Content state that is published through a
 * StateFlow. handleIntent then flips which of the two items is selected or, on Download, sends the
 * chosen location back through the global router under params.requestCode and closes the sheet.
 * bind must run before handleIntent, because params is lateinit and every event casts the current
 * state to Content, which the state is not while it is still Loading.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DownloadPlaylistLocationViewModel : BaseViewModel() {

    /**
     * The state stays Loading until setupView emits its first Content.
     */
    private val mutableState = MutableStateFlow<DownloadPlaylistLocationScreenState>(DownloadPlaylistLocationScreenState.Loading)
    val state: StateFlow<DownloadPlaylistLocationScreenState> = mutableState.asStateFlow()

    private lateinit var params: DownloadPlaylistLocationBottomSheet.Params

    private fun setupView() {
        scoped(viewModelScope) {
            // The isSelected param picks the chevron, up when true and down otherwise.
            val isExpanded = params.isSelected
            val phoneStorageIcon = DrawableResource.of(
                if (isExpanded) {
                    R.drawable.ic_rounded_chevron_up_solid_20
                } else {
                    R.drawable.ic_rounded_chevron_down_solid_20
                }
            )

            val deviceStoragePath = params.deviceStoragePath
            val playlistName = params.playlistName
            // For example, with the path "/storage/emulated/0" (length 19) and the name "Mix", the
            // text is "/storage/emulated/0/Mix", and the span runs from 20 to 23. It skips the
            // slash and covers just "Mix".
            val deviceStorageFormattedPath = "$deviceStoragePath/$playlistName"
            // The playlist name inside the path is shown in the accent color
            val externalStorageNote = Text.spanned(
                deviceStorageFormattedPath.toTextSource(),
                listOf(
                    Text.Span(
                        SpanStyle.color(ColorResource.of(CommonR.color.accent)),
                        deviceStoragePath.length + 1,
                        deviceStoragePath.length + 1 + playlistName.length,
                    )
                )
            )

            // The initial selection is external storage, with phone storage unselected. A selection
            // already shown is kept.
            val isPhoneSelected = (mutableState.value as? DownloadPlaylistLocationScreenState.Content)
                ?.phoneStorage?.selected ?: false
            // Exactly one of the two items is selected, since external storage takes the negation
            // of the phone flag.
            val state = DownloadPlaylistLocationScreenState.Content(
                phoneStorageIcon = phoneStorageIcon,
                phoneStorage = DownloadPlaylistLocationScreenState.Content.Item(
                    title = TextResource.of(CommonR.string.player_queue_download_location_phone_storage_title),
                    icon = DrawableResource.of(R.drawable.ic_rounded_light_bulb_solid_20),
                    note = Text.of(deviceStoragePath),
                    selected = isPhoneSelected
                ),
                externalStorage = DownloadPlaylistLocationScreenState.Content.Item(
                    title = TextResource.of(CommonR.string.player_queue_download_location_external_storage_title),
                    icon = DrawableResource.of(R.drawable.ic_rounded_sd_card_solid_20),
                    note = externalStorageNote,
                    selected = !isPhoneSelected
                )
            )

            mutableState.emit(state)
        }.onError {
            printStackTrace()
        }
    }

    /**
     * Expand selects phone storage and Collapse selects external storage. Each copies the current
     * Content, so the texts and icons stay as they are.
     */
    fun handleIntent(intent: DownloadPlaylistLocationUiEvent) {
        when (intent) {
            is DownloadPlaylistLocationUiEvent.Expand -> {
                (mutableState.value as DownloadPlaylistLocationScreenState.Content)
                    .run {
                        val newState = copy(
                            phoneStorage = phoneStorage.copy(selected = true),
                            externalStorage = externalStorage.copy(selected = false)
                        )
                        // The new state is computed now from the current value. Only the emit runs
                        // in the launched coroutine.
                        viewModelScope.launch { mutableState.emit(newState) }
                    }
            }
            is DownloadPlaylistLocationUiEvent.Collapse -> {
                (mutableState.value as DownloadPlaylistLocationScreenState.Content)
                    .run {
                        val newState = copy(
                            phoneStorage = phoneStorage.copy(selected = false),
                            externalStorage = externalStorage.copy(selected = true)
                        )
                        viewModelScope.launch { mutableState.emit(newState) }
                    }
            }
            is DownloadPlaylistLocationUiEvent.Download -> {
                // A selected phone storage maps to Location.Enabled, and external storage maps to
                // Location.Disabled.
                val result = (mutableState.value as DownloadPlaylistLocationScreenState.Content)
                    .run {
                        if (phoneStorage.selected) DownloadPlaylistLocationAction.Location.Enabled
                        else DownloadPlaylistLocationAction.Location.Disabled
                    }

                // The result is sent under the caller's request code before the sheet is closed.
                router().globalRouter().result(params.requestCode, result)
                router().globalRouter().close()
            }
        }
    }

    /**
     * Each call rebuilds the state and keeps the selection already shown.
     */
    fun bind(params: DownloadPlaylistLocationBottomSheet.Params) {
        // The qualified this assigns the field rather than the parameter of the same name.
        this@DownloadPlaylistLocationViewModel.params = params
        setupView()
    }
}
