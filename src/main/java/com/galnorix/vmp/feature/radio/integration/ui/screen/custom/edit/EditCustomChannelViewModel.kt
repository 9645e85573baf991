/*
 * Backs a bottom sheet that adds a new custom radio channel or edits an existing one, chosen by
 * the Params passed to setParams. setParams must be called first: it stores the mode and emits the
 * initial Content, loading an existing channel from the repository when editing. The channel name,
 * stream URL and cover live in mutable fields that are the source for saving, and each change is
 * mirrored into the Content state. User intents arrive through handleIntent, and one-shot effects
 * such as input errors and dismissal go out through a buffered channel. Cover picking goes through
 * the router, and its result comes back via a callback registered at construction.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.galnorix.core.utils.coroutines.coroutineUnit
import com.galnorix.core.utils.coroutines.onError
import com.galnorix.vmp.common.mvvm.view.vm.MvvmViewModel
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScope
import com.galnorix.vmp.common.navigation.router.result.ResultCallbackScopeDelegate
import com.galnorix.vmp.common.navigation.router.result.ResultScope
import com.galnorix.vmp.common.navigation.router.result.ResultsHandler
import com.galnorix.vmp.common.navigation.router.result.SystemResultLauncher
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.custom.PlaylistCoverActionView
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.binder.BottomSheetActionButton
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogResult
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionItem
import com.galnorix.vmp.feature.radio.integration.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.EditCustomChannelBottomSheet.Params
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.EditCustomChannelScreenState.Content
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.EditCustomChannelScreenState.CoverState
import com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit.utils.CustomChannelUploadImageFacade
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class EditCustomChannelViewModel(
    private val repository: RadioCustomChannelsRepository,
    private val uploadImageFacade: CustomChannelUploadImageFacade,
    private val resultsHandler: ResultsHandler
) : MvvmViewModel(), ResultCallbackScope by ResultCallbackScopeDelegate(resultsHandler) {

    /**
     * Lateinit, so saveChannel or a delete confirmation arriving before setParams would throw when
     * reading it.
     */
    private lateinit var screenParams: Params

    /**
     * A null value means no cover is set; this decides whether tapping the cover opens the picker
     * directly or the options dialog, and it is passed to the repository as imageUri.
     */
    private var coverUri: String? = null
    private var channelName: String = ""
    private var streamUrl: String = ""

    private val contentState = MutableStateFlow<EditCustomChannelScreenState>(EditCustomChannelScreenState.Idle)

    val uiState: StateFlow<EditCustomChannelScreenState> = contentState.asStateFlow()

    /**
     * BUFFERED lets effects sent while no collector is active wait in the buffer; through
     * receiveAsFlow each effect reaches one collector only once.
     */
    private val effectChannel = Channel<EditCustomChannelScreenEffect>(Channel.BUFFERED)

    val effects: Flow<EditCustomChannelScreenEffect> = effectChannel.receiveAsFlow()

    fun setParams(params: Params) {
        screenParams = params
        loadChannelForEdit()
    }

    /**
     * For Edit, only the first emission of observeChannels is read, so later repository changes do
     * not refresh this screen.
     */
    private fun loadChannelForEdit() {
        coroutineUnit(scope = viewModelScope) {
            when (val params = screenParams) {
                is Params.Add -> emitContentState(
                    content = createAddContent()
                )

                is Params.Edit -> {
                    val localChannels = repository.observeChannels().first().orEmpty()
                    val editingChannel = localChannels.firstOrNull { it.id == params.channelId }
                    // A missing channel throws IllegalStateException, which the onError chain
                    // below hands to onSetupError.
                    checkNotNull(editingChannel) {
                        "Local channel with id ${params.channelId} not found"
                    }

                    // Copies the stored values into the fields so that saving without touching the
                    // inputs writes the original values back.
                    channelName = editingChannel.title
                    streamUrl = editingChannel.stream
                    coverUri = editingChannel.image

                    emitContentState(
                        content = createContent(
                            channelName = editingChannel.title,
                            streamUrl = editingChannel.stream,
                            coverUri = editingChannel.image
                        )
                    )
                }
            }
        }.onError(::onSetupError)
    }

    /**
     * Any setup failure closes the sheet rather than leaving it in the Idle state.
     */
    private fun onSetupError(throwable: Throwable) {
        throwable.printStackTrace()
        sendEffect(
            effect = EditCustomChannelScreenEffect.Dismiss
        )
    }

    fun handleIntent(intent: EditCustomChannelScreenIntent) {
        when (intent) {
            is EditCustomChannelScreenIntent.OnCoverEditClick -> showCoverOptions()
            is EditCustomChannelScreenIntent.OnInputFieldTextChanged -> handleInputChanged(intent)
            is EditCustomChannelScreenIntent.OnSaveClick -> saveChannel()
            is EditCustomChannelScreenIntent.OnDeleteClick -> showDeleteDialog()
        }
    }

    private fun showCoverOptions() {
        if (coverUri == null) {
            launchImagePicker()
        } else {
            routingProvider.router.navigateWithResult(
                direction = SimpleActionDialogDirection(
                    title = null,
                    actions = listOf(
                        SimpleActionItem(
                            id = ACTION_ID_EDIT_COVER,
                            icon = DrawableResource.ofResource(R.drawable.radio_ic_cover_pick),
                            title = TextResource.ofResId(R.string.radio_cover_pick)
                        ),
                        SimpleActionItem(
                            id = ACTION_ID_DELETE_COVER,
                            icon = DrawableResource.ofResource(R.drawable.radio_ic_cover_delete),
                            title = TextResource.ofResId(R.string.radio_cover_delete)
                        )
                    )
                )
            ) { onCoverActionSelected(it as SimpleActionItem) }
        }
    }

    /**
     * Dismisses the action dialog before acting so the picker does not open on top of it; ids
     * other than the two constants are ignored.
     */
    private fun onCoverActionSelected(resultAction: SimpleActionItem) {
        routingProvider.router.dismissDialog()
        when (resultAction.id) {
            ACTION_ID_EDIT_COVER -> launchImagePicker()
            ACTION_ID_DELETE_COVER -> clearCover()
        }
    }

    private fun launchImagePicker() {
        routingProvider.router.navigateExternal(
            SystemDirection.PickImageCustomPickerDirection(
                resultKey = RESULT_KEY_IMAGE_PICK
            )
        )
    }

    private fun showDeleteDialog() {
        routingProvider.router.navigateWithResult(
            direction = BottomSheetAlertDialogDirection(
                title = TextResource.ofResId(R.string.radio_delete_station_title),
                message = SpannableStringResource.ofResource(R.string.radio_delete_station_message),
                positiveButton = BottomSheetActionButton.PositiveButton(
                    text = TextResource.ofResId(R.string.radio_delete),
                    style = BottomSheetActionButton.Style.Critical
                ),
                negativeButton = TextResource.ofResId(R.string.radio_cancel),
                resultKey = RESULT_KEY_DELETE_CHANNEL_DIALOG
            )
        ) { onDeleteConfirmResult(it as BottomSheetAlertDialogResult) }
    }

    private fun onDeleteConfirmResult(result: BottomSheetAlertDialogResult) {
        // Deletion applies only in Edit mode; in Add mode, or with a null channelId, the result is
        // ignored.
        val editParams = screenParams as? Params.Edit ?: return
        val channelId = editParams.channelId ?: return

        if (result is BottomSheetAlertDialogResult.OnPositiveButtonClick) {
            // removeChannel and the Dismiss effect run in order in one coroutine, so the sheet
            // closes only after the removal call returns.
            viewModelScope.launch {
                repository.removeChannel(channelId)
                sendEffect(EditCustomChannelScreenEffect.Dismiss)
            }
        }
    }

    /**
     * Text is trimmed before storing, so "  Jazz FM " is kept as "Jazz FM" and a whitespace-only
     * name becomes "", which saveChannel rejects as required.
     */
    private fun handleInputChanged(event: EditCustomChannelScreenIntent.OnInputFieldTextChanged) {
        when (event.field) {
            EditCustomChannelScreenIntent.OnInputFieldTextChanged.Field.CHANNEL_NAME -> channelName = event.text.trim()
            EditCustomChannelScreenIntent.OnInputFieldTextChanged.Field.STREAM_URL -> streamUrl = event.text.trim()
        }

        // While the state is still Idle, the fields are updated but no state is emitted; the next
        // Content built from them carries the values.
        val currentContent = uiState.value as? Content ?: return

        emitContentState(
            content = currentContent.copy(
                channelName = channelName,
                streamUrl = streamUrl
            )
        )
    }

    /**
     * Clears only the reference in this ViewModel; the file saved by the upload facade is not
     * touched here.
     */
    private fun clearCover() {
        coverUri = null

        val currentContent = uiState.value as? Content ?: return

        emitContentState(
            content = currentContent.copy(
                coverState = CoverState.Empty()
            )
        )
    }

    /**
     * Validation checks the name before the URL and returns after the first failure, so with both
     * fields empty only the name error is shown.
     */
    private fun saveChannel() {
        if (channelName.isEmpty()) {
            sendEffect(
                effect = EditCustomChannelScreenEffect.ShowInputError(
                    field = EditCustomChannelScreenEffect.ShowInputError.Field.CHANNEL_NAME,
                    errorText = TextResource.ofResId(R.string.radio_field_required)
                )
            )
            return
        }

        if (streamUrl.isEmpty()) {
            sendEffect(
                effect = EditCustomChannelScreenEffect.ShowInputError(
                    field = EditCustomChannelScreenEffect.ShowInputError.Field.STREAM_URL,
                    errorText = TextResource.ofResId(R.string.radio_field_required)
                )
            )
            return
        }

        // Uses the trimmed field values, not uiState, because state emissions are launched
        // asynchronously and may lag behind.
        coroutineUnit(scope = viewModelScope) {
            when (val params = screenParams) {
                is Params.Add -> repository.addChannel(
                    title = channelName,
                    streamUrl = streamUrl,
                    imageUri = coverUri
                )

                is Params.Edit -> repository.updateChannel(
                    channelId = params.channelId,
                    title = channelName,
                    streamUrl = streamUrl,
                    imageUri = coverUri
                )
            }

            // Dismiss is sent only after the repository call returns; a failure goes to logError
            // and leaves the sheet open.
            sendEffect(EditCustomChannelScreenEffect.Dismiss)
        }.onError(::logError)
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Add mode shows an empty cover with the Add action and hides the delete button; the name and
     * URL fields are normally still empty here.
     */
    private fun createAddContent(): Content = Content(
        title = TextResource.ofResId(R.string.radio_add_station),
        coverState = CoverState.Empty(
            action = PlaylistCoverActionView.Action.Add
        ),
        channelName = channelName,
        streamUrl = streamUrl,
        showDeleteButton = false
    )

    /**
     * Edit mode shows the delete button and an Added cover when a URI exists, otherwise an Empty
     * cover with its default action.
     */
    private fun createContent(
        channelName: String,
        streamUrl: String,
        coverUri: String?
    ): Content = Content(
        title = TextResource.ofResId(R.string.radio_edit_station),
        coverState = coverUri?.let { CoverState.Added(it) }
            ?: CoverState.Empty(),
        channelName = channelName,
        streamUrl = streamUrl,
        showDeleteButton = true
    )

    /**
     * Emission is launched in viewModelScope, so uiState.value is not updated synchronously after
     * this call returns.
     */
    private fun emitContentState(content: Content) {
        viewModelScope.launch {
            contentState.emit(
                value = content
            )
        }
    }

    private fun sendEffect(effect: EditCustomChannelScreenEffect) {
        viewModelScope.launch {
            effectChannel.send(effect)
        }
    }

    /**
     * The result key must match the one used in launchImagePicker so the picked image is routed
     * back to this callback.
     */
    private fun registerImagePickCallback(scope: ResultScope) {
        scope.registerResult(
            SystemResultLauncher.PickImageCustomPicker(RESULT_KEY_IMAGE_PICK)
        ) { imageUri: Uri? ->
            imageUri ?: return@registerResult

            // The picked image is copied by the facade; a null result means it could not be stored
            val imagePath = uploadImageFacade.saveImage(uri = imageUri)
            // When the facade returns null, the previous cover stays unchanged.
            if (imagePath == null) return@registerResult

            setCover(imageUri = imagePath)
        }
    }

    /**
     * Stores the string form of the facade-returned URI, which is what the repository later
     * receives as imageUri.
     */
    private fun setCover(imageUri: Uri) {
        coverUri = imageUri.toString()
        val currentContent = uiState.value as? Content ?: return
        emitContentState(
            content = currentContent.copy(
                coverState = CoverState.Added(uri = imageUri.toString())
            )
        )
    }

    companion object {
        /**
         * These ids link the actions built in showCoverOptions to the branches in
         * onCoverActionSelected.
         */
        private const val ACTION_ID_EDIT_COVER = "action_id_edit_cover"
        private const val ACTION_ID_DELETE_COVER = "action_id_delete_cover"

        /**
         * Key under which the delete confirmation dialog returns its result.
         */
        private const val RESULT_KEY_DELETE_CHANNEL_DIALOG = "delete_channel_dialog_result_key"

        private const val RESULT_KEY_IMAGE_PICK = "result_key_image_pick"
    }

    /**
     * Registers the image-pick callback once, at construction, through the ResultCallbackScope
     * delegate built on resultsHandler.
     */
    init {
        applyResultCallbacks { registerImagePickCallback(this) }
    }
}
