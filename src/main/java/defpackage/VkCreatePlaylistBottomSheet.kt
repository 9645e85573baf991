/*
 * Playlist creation screen that sends user actions to the view model as intents and reacts to what
 * the view model emits. In onCreate it subscribes to the view model's state and effect streams.
 * Once the view exists it wires the title input, the cover tap and the save button. Each state
 * update rebinds the header. Effects either show an error message or dismiss the screen. A save
 * request is checked locally first, and an empty trimmed title stops it before it reaches the view
 * model.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels

internal class VkCreatePlaylistBottomSheet : BaseBindingFragment<VkCreatePlaylistBinding, CreatePlaylistViewModel>() {

    private val headerBinder = VkEditPlaylistHeaderBinder()

    override val viewModelFactoryProvider: ViewModelFactoryProvider = VkPlaylistDependencies.viewModelFactoryProvider.get()

    override val viewModel: CreatePlaylistViewModel by viewModels(factoryProducer = viewModelFactoryProvider::viewModelFactory)

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VkCreatePlaylistBinding = VkCreatePlaylistBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.state.collectWithLifecycle(this) { handleState(it) }
        viewModel.effect.collectWithLifecycle(this) { handleEffect(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setTitle(UiText.fromRes(ToastMessage.Strings.createPlaylistTitle))

        requireView().setupInsets()

        requireBinding().viewPlaylistEditHeader.apply {
            TextInputHelper.attach(inputLayoutPlaylistTitle, inputPlaylistTitle)

            // The cover tap is only forwarded as an intent, and the view model decides what
            // follows.
            imagePlaylistCover.onClick {
                viewModel.dispatch(CreatePlaylistIntent.CoverClick)
            }
        }

        // The save button runs the local title check before any intent is sent.
        requireBinding().btnSavePlaylist.onClick {
            submit()
        }
    }

    private fun submit() {
        // Both fields are trimmed, and a null field stays null, so the description sent with Save
        // may be null.
        val title = requireBinding().viewPlaylistEditHeader.inputPlaylistTitle.text?.toString()?.trim()
        val description = requireBinding().viewPlaylistEditHeader.inputPlaylistDescription.text?.toString()?.trim()

        // A title of only spaces trims to empty, so it fails here. The error shows on the title
        // layout and nothing is dispatched.
        if (title.isNullOrEmpty()) {
            requireBinding().viewPlaylistEditHeader.inputLayoutPlaylistTitle.error =
                getString(ToastMessage.Strings.emptyTitleError)
            return
        }

        viewModel.dispatch(
            CreatePlaylistIntent.Save(
                title = title,
                description = description
            )
        )
    }

    private fun handleEffect(effect: VkCreatePlaylistScreenEffect) {
        when (effect) {

            is VkCreatePlaylistScreenEffect.ShowError -> {
                // Every error effect shows the same default error message.
                showMessage(UiMessage.Error.Default)
            }

            is VkCreatePlaylistScreenEffect.Close -> {
                dismiss()
            }
        }
    }

    private fun handleState(state: VkCreatePlaylistScreenState) {
        // This runs on each state emission and passes the text currently in both fields along with
        // the new header state.
        headerBinder.bind(
            view = requireBinding().viewPlaylistEditHeader,
            currentTitle = requireBinding().viewPlaylistEditHeader.inputPlaylistTitle.text?.toString(),
            currentDescription = requireBinding().viewPlaylistEditHeader.inputPlaylistDescription.text?.toString(),
            state = state.headerState
        )
    }
}
