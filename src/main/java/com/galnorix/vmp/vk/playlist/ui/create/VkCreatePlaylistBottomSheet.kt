/*
 * Shows a bottom sheet for creating a playlist and forwards user actions to
 * VkCreatePlaylistViewModel as intents. onCreate starts collecting the view model's state and
 * effects, and onViewCreated wires the title field, the cover click and the save button. Each
 * state update rebinds the header with the text already typed, so only the cover follows the
 * state. Effects either dismiss the sheet or switch its action to a loading look.
 */
package com.galnorix.vmp.vk.playlist.ui.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.utils.applySystemBarsPadding
import com.galnorix.vmp.common.ui.utils.bindEditText
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.binder.VkEditPlaylistHeaderBinder
import com.galnorix.vmp.vk.playlist.ui.databinding.FragmentCreatePlaylistBinding
import com.galnorix.vmp.vk.playlist.ui.di.VkPlaylistUiComponentHolder

internal class VkCreatePlaylistBottomSheet :
    MvvmBottomSheetFragmentFragment<FragmentCreatePlaylistBinding, VkCreatePlaylistViewModel>() {

    // VARS //

    override val component =
        VkPlaylistUiComponentHolder.component as MvvmComponent
    /**
     * The factory comes from the component held by VkPlaylistUiComponentHolder, cast to
     * MvvmComponent; the cast throws if that component is of another type.
     */
    override val viewModel by viewModels<VkCreatePlaylistViewModel>(factoryProducer = component::viewModelFactory)

    private val headerBinder = VkEditPlaylistHeaderBinder()

    // METHODS //

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentCreatePlaylistBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind views
        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribe view state
        viewModel.state.collectWithLifecycle(this, ::handleState)
        // Both flows are collected with the fragment as lifecycle owner, set up once per fragment
        // instance.
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    private fun bindViews() {
        // Set title
        setTitle(TextResource.ofResId(R.string.create_playlist_title))

        // Apply insets
        requireView().applySystemBarsPadding()

        requireContentBinding().run {
            // Bind header
            viewPlaylistEditHeader.run {
                // Title bind
                inputLayoutPlaylistTitle.bindEditText(inputPlaylistTitle)

                // Setup cover action
                imagePlaylistCover.setOnClickAction {
                    // The fragment does not handle the cover itself; it only sends
                    // OnCoverActionClick to the view model.
                    viewModel.handleIntent(VkCreatePlaylistScreenIntent.OnCoverActionClick)
                }
            }

            // Bind save button
            btnSavePlaylist.setOnClickAction { saveNewPlaylist() }
        }
    }

    /**
     * Both fields are read trimmed. A title that is null or blank after trimming sets an error on
     * the title layout and sends nothing; for example, "  Mix " sends "Mix" and "   " shows the
     * error. The description is not checked and may be null or empty.
     */
    fun saveNewPlaylist() {
        val title = requireContentBinding().viewPlaylistEditHeader.inputPlaylistTitle.text?.toString()?.trim()
        val description = requireContentBinding().viewPlaylistEditHeader.inputPlaylistDescription.text?.toString()?.trim()

        if (!title.isNullOrEmpty()) {
            viewModel.handleIntent(VkCreatePlaylistScreenIntent.OnSaveClick(title = title, description = description))
        } else {
            requireContentBinding().viewPlaylistEditHeader.inputLayoutPlaylistTitle
                .setError(getString(R.string.error_empty_playlist_title))
        }
    }

    // STATE EFFECT //

    fun handleState(state: VkCreatePlaylistScreenState) {
        // The current field text is passed back in as title and description, so a state update
        // rewrites the fields with their own content and only the cover changes.
        requireContentBinding().run {
            headerBinder.bind(
                view = viewPlaylistEditHeader,
                title = viewPlaylistEditHeader.inputPlaylistTitle.text?.toString(),
                description = viewPlaylistEditHeader.inputPlaylistDescription.text?.toString(),
                cover = state.coverState,
            )
        }
    }

    /**
     * Dismiss closes the sheet, and SetLoading puts the sheet's action into its Loading form.
     */
    fun handleEffect(effect: VkCreatePlaylistScreenEffect) = when (effect) {
        is VkCreatePlaylistScreenEffect.Dismiss -> dismiss()
        is VkCreatePlaylistScreenEffect.SetLoading -> setAction(RoundedBottomSheetDialogFragment.Action.Loading)
    }
}
