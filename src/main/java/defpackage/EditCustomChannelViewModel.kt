/*
 * Runs the form for creating or editing a custom channel made of a name, a stream URL and an
 * optional cover image. setScreenParams must be called first: it stores the mode and makes
 * setupView publish either an empty form or the channel loaded from the repository. UI events come
 * in through handleIntent and update the private fields, which saving reads; the same values are
 * copied into the observable state. One-shot results, such as field errors and closing the screen,
 * go out through a buffered effect channel. Picked images come back through a result callback
 * registered under the same key the picker is opened with.
 */
package defpackage

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView
import defpackage.EditCustomChannelScreen.ScreenParams
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * ResultCallbackScope is delegated to a ResultCallbackScopeDelegate built from resultsHandler,
 * which is where registerResultCallbacks and register in init come from.
 */
class EditCustomChannelViewModel(
    private val customChannelsRepository: CustomChannelsRepository,
    private val customChannelUploadImageFacade: CustomChannelUploadImageFacade,
    private val resultsHandler: ResultsHandler,
) : BaseViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    /**
     * Stays Loading until setupView sends a Content state; until then cover and field changes
     * update only the backing fields, not the state.
     */
    private val mutableState: MutableStateFlow<EditChannelState> =
        MutableStateFlow<EditChannelState>(EditChannelState.Loading)
    val state: StateFlow<EditChannelState> = mutableState.asStateFlow()

    /**
     * With a BUFFERED channel, effects sent while nothing collects wait in the buffer, and
     * receiveAsFlow hands each effect to one collector only.
     */
    private val effectChannel = Channel<EditChannelEffect>(Channel.BUFFERED)
    val effects: Flow<EditChannelEffect> = effectChannel.receiveAsFlow()

    /**
     * Read by save, delete and setupView, so reading it before setScreenParams throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var screenParams: ScreenParams
    /**
     * These three fields, not the state, are what save sends to the repository; an Edit load
     * overwrites them with the stored channel.
     */
    private var coverUri: String? = null
    private var channelName: String = ""
    private var streamUrl: String = ""
    init {
        registerResultCallbacks {
            // This key string matches pickImageKey, which openImagePicker returns to, so the
            // picked image arrives here; if uploadImage returns null the cover is left unchanged.
            val imagePickKey: ResultKey<Uri> = ResultKeys.UriResult("result_key_image_pick")
            register(imagePickKey) { imageUri: Uri? ->
                if (imageUri != null) {
                    // The cover uses the facade's copy of the picked image, not the picked uri itself
                    val uploadedUri: Uri = customChannelUploadImageFacade.uploadImage(imageUri) ?: return@register
                    setCover(uploadedUri)
                }
            }
        }
    }
    /**
     * New mode shows an empty cover with the Add action and whatever name and URL are already
     * held, which are empty unless edited before loading.
     */
    private fun initialState() = EditChannelState.Content(
        title = TextResource.of(RadioR.string.new_channel_title),
        cover = EditChannelState.Cover.Empty(PlaylistCoverActionView.Action.Add),
        channelName = channelName,
        streamUrl = streamUrl,
        isEdit = false
    )
    /**
     * Edit mode shows an Empty cover with no action argument when the stored channel has no cover.
     */
    private fun buildState(channelName: String, streamUrl: String, cover: String?) = EditChannelState.Content(
        title = TextResource.of(RadioR.string.edit_channel_title),
        cover = if (cover == null) EditChannelState.Cover.Empty() else EditChannelState.Cover.Url(cover),
        channelName = channelName,
        streamUrl = streamUrl,
        isEdit = true
    )
    /**
     * Without a cover the picker opens directly; with one, a menu offers edit or delete.
     */
    fun onCoverClick() {
        if (coverUri == null) {
            openImagePicker()
            return
        }
        val editAction: MenuEntry = MenuEntry(
            id = EDIT_ACTION_ID,
            icon = DrawableResource.of(CommonR.drawable.ic_edit),
            title = TextResource.of(RadioR.string.edit_cover)
        )
        val deleteAction: MenuEntry = MenuEntry(
            id = DELETE_ACTION_ID,
            icon = DrawableResource.of(CommonR.drawable.ic_delete),
            title = TextResource.of(RadioR.string.delete_cover)
        )
        val menuDialogConfig: MenuDialogConfig = MenuDialogConfig(
            null,
            listOf(editAction, deleteAction)
        )
        router().results().showForResult(menuDialogConfig) { resultAction: MenuEntry ->
            onCoverActionSelected(resultAction)
        }
    }

    /**
     * Pending results are cleared before acting, and ids other than the two constants do nothing.
     */
    private fun onCoverActionSelected(resultAction: MenuEntry) {
        router().results().clear()
        when (resultAction.id) {
            EDIT_ACTION_ID -> openImagePicker()
            DELETE_ACTION_ID -> removeCover()
        }
    }

    /**
     * Deletes only in Edit mode after a Confirm result, and sends Finish only once deleteChannel
     * returns.
     */
    private fun onDeleteResult(result: AlertDialogResult) {
        val channelId: String? = (screenParams as? ScreenParams.Edit)?.channelId
        if (channelId == null) return
        if (result !is AlertDialogResult.Confirm) return
        viewModelScope.launch {
            customChannelsRepository.deleteChannel(channelId)
            sendEffect(EditChannelEffect.Finish)
        }
    }

    fun onDeleteClick() {
        val dialog: BottomSheetAlertDialogDirection = BottomSheetAlertDialogDirection(
            title = TextResource.of(RadioR.string.delete_channel_title),
            text = RichText.Factory.of(RadioR.string.delete_channel_message),
            confirmButton = ButtonConfig.Labeled(
                label = TextResource.of(CommonR.string.delete),
                style = ButtonConfig.Style.Color.Danger
            ),
            cancelButton = TextResource.of(CommonR.string.cancel),
            resultKey = "delete_channel_dialog_result_key"
        )
        router().results().showForResult(dialog) { result: AlertDialogResult ->
            onDeleteResult(result)
        }
    }

    /**
     * coverUri is cleared even while Loading, so a later save sends no cover.
     */
    fun removeCover() {
        coverUri = null
        val currentState: EditChannelState = state.value
        if (currentState !is EditChannelState.Content) return
        sendState(currentState.copy(cover = EditChannelState.Cover.Empty()))
    }

    fun setCover(uri: Uri) {
        coverUri = uri.toString()
        val currentState: EditChannelState = state.value
        if (currentState !is EditChannelState.Content) return
        sendState(currentState.copy(cover = EditChannelState.Cover.Url(uri.toString())))
    }

    /**
     * Values are trimmed before storing, so "  Jazz " becomes "Jazz" and a whitespace-only entry
     * becomes empty and fails the required-field check on save.
     */
    fun onFieldChanged(change: EditorEvent.Change) {
        when (change.field) {
            EditorEvent.Change.Field.CHANNEL_NAME -> channelName = change.value.trim().toString()
            EditorEvent.Change.Field.STREAM_URL -> streamUrl = change.value.trim().toString()
        }
        val currentState: EditChannelState = state.value
        if (currentState !is EditChannelState.Content) return
        sendState(
            currentState.copy(
                channelName = channelName,
                streamUrl = streamUrl
            )
        )
    }

    /**
     * Routes each UI event to its handler.
     */
    fun handleIntent(intent: EditorEvent) {
        when (intent) {
            is EditorEvent.CoverClick -> onCoverClick()
            is EditorEvent.Change -> onFieldChanged(intent)
            is EditorEvent.Save -> handleSaveClick()
            is EditorEvent.Delete -> onDeleteClick()
        }
    }

    fun openImagePicker() {
        router().results().returnTo(ResultTarget.Key(pickImageKey))
    }

    /**
     * The name is checked before the URL, so with both empty only the CHANNEL_NAME error is sent.
     */
    fun handleSaveClick() {
        if (channelName.isEmpty()) {
            sendEffect(
                EditChannelEffect.ShowError(
                    field = EditChannelEffect.ShowError.Field.CHANNEL_NAME,
                    errorMessage = TextResource.of(CommonR.string.required_field)
                )
            )
            return
        }

        if (streamUrl.isEmpty()) {
            sendEffect(
                EditChannelEffect.ShowError(
                    field = EditChannelEffect.ShowError.Field.STREAM_URL,
                    errorMessage = TextResource.of(CommonR.string.required_field)
                )
            )
            return
        }

        // New creates and Edit updates the channel with the held values; Finish is sent only if
        // the repository call completes, otherwise the error is printed and the screen stays open.
        viewModelScope.launchSafe {
            val currScreenParams: ScreenParams = screenParams
            when (currScreenParams) {
                is ScreenParams.New -> customChannelsRepository.createChannel(
                    name = channelName,
                    url = streamUrl,
                    cover = coverUri
                )

                is ScreenParams.Edit -> customChannelsRepository.updateChannel(
                    channelId = currScreenParams.channelId,
                    name = channelName,
                    url = streamUrl,
                    cover = coverUri
                )
            }
            sendEffect(EditChannelEffect.Finish)
        }.onError {
            printStackTrace()
        }
    }

    /**
     * Emitting runs in a launched coroutine, so state.value may still hold the previous value
     * right after this returns.
     */
    private fun sendState(state: EditChannelState.Content) {
        viewModelScope.launch {
            mutableState.emit(state)
        }
    }

    /**
     * send suspends only when the buffer is full, which the launched coroutine absorbs.
     */
    private fun sendEffect(effect: EditChannelEffect) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    /**
     * Edit mode takes the first emission of channels(), treats a null list as empty and fails when
     * the id is missing; onError then prints the error and sends Finish to close the screen.
     */
    private fun setupView() {
        viewModelScope.launchSafe {
            val currScreenParams: ScreenParams = screenParams
            when (currScreenParams) {
                is ScreenParams.New -> {
                    val initState: EditChannelState.Content = initialState()
                    sendState(initState)
                }

                is ScreenParams.Edit -> {
                    val targetChannel: LocalChannel = customChannelsRepository.channels()
                        .first()
                        .orEmpty()
                        .firstOrNull { it.id == currScreenParams.channelId }
                        ?: error("Local channel with id ${currScreenParams.channelId} not found")
                    // The backing fields are seeded from the stored channel so that saving without
                    // edits writes the same values back.
                    channelName = targetChannel.name
                    streamUrl = targetChannel.url
                    coverUri = targetChannel.cover
                    val buildedState: EditChannelState.Content = buildState(
                        channelName = targetChannel.name,
                        streamUrl = targetChannel.url,
                        cover = targetChannel.cover
                    )
                    sendState(buildedState)
                }
            }
        }.onError {
            printStackTrace()
            sendEffect(EditChannelEffect.Finish)
        }
    }

    /**
     * Each call reloads the view, so a second call replaces any unsaved edits with freshly loaded
     * values.
     */
    fun setScreenParams(screenParams: ScreenParams) {
        this.screenParams = screenParams
        setupView()
    }

    companion object {
        /**
         * These ids tie the menu entries built in onCoverClick to the branches in
         * onCoverActionSelected.
         */
        private const val EDIT_ACTION_ID: String = "action_id_edit_cover"
        private const val DELETE_ACTION_ID: String = "action_id_delete_cover"
        private const val pickImageKey: String = "result_key_image_pick"
    }
}
