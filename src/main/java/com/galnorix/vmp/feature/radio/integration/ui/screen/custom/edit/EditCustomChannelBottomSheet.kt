/*
 * Shows a bottom sheet for adding a new custom radio channel or editing an existing one, as a thin
 * view over EditCustomChannelViewModel. `newInstance` packs a Params choice into the fragment
 * arguments. `onCreate` starts collecting the view model's state and effect streams, then hands it
 * those params. User actions (cover tap, save, delete, typing in the name or URL field) are
 * forwarded as intents through `sendIntent`. Content state fills the fields, cover and delete
 * button. Effects either dismiss the sheet or put an error message on one input layout.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.edit

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.ui.utils.applySystemBarsPadding
import com.galnorix.vmp.common.ui.utils.bindEditText
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentEditCustomChannelBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import kotlinx.parcelize.Parcelize

internal class EditCustomChannelBottomSheet : MvvmBottomSheetFragmentFragment<FragmentEditCustomChannelBinding, EditCustomChannelViewModel>() {

    companion object {
        /**
         * Shared by `newInstance` (writer) and `onCreate` (reader), so both must use this same
         * key.
         */
        private const val ARGS_KEY = "key.params"

        /**
         * Builds the sheet with its mode in the arguments; a sheet created without this has no
         * params, and `onCreate` then fails.
         */
        fun newInstance(params: Params) = EditCustomChannelBottomSheet().apply {
            arguments = bundleOf(ARGS_KEY to params)
        }
    }

    override val component: MvvmComponent = RadioIntegrationUiComponentHolder.component

    override val viewModel: EditCustomChannelViewModel by viewModels(factoryProducer = component::viewModelFactory)

    @Parcelize
    sealed interface Params : Parcelable {

        @Parcelize
        data object Add : Params

        @Parcelize
        class Edit(val channelId: String) : Params
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentEditCustomChannelBinding.inflate(inflater, container, false)

    /**
     * Uses `requireView`, so it must run only after the view exists, which is why it is called
     * from `onViewCreated`.
     */
    private fun bindViews() {
        requireView().applySystemBarsPadding()
        requireContentBinding().let { binding ->
            binding.coverActionView.setOnClickAction {
                sendIntent(EditCustomChannelScreenIntent.OnCoverEditClick)
            }
            binding.primaryButton.setOnClickAction {
                sendIntent(EditCustomChannelScreenIntent.OnSaveClick)
            }
            binding.secondaryButton.setOnClickAction {
                sendIntent(EditCustomChannelScreenIntent.OnDeleteClick)
            }
            // Fires after every edit, including programmatic `setText` calls in `showContent`,
            // sending the full current text (empty when null) for the name field.
            binding.nameInput.addTextChangedListener(
                afterTextChanged = { text ->
                    sendIntent(
                        EditCustomChannelScreenIntent.OnInputFieldTextChanged(
                            EditCustomChannelScreenIntent.OnInputFieldTextChanged.Field.CHANNEL_NAME, text?.toString().orEmpty()
                        )
                    )
                }
            )
            binding.urlInput.addTextChangedListener(
                afterTextChanged = { text ->
                    sendIntent(
                        EditCustomChannelScreenIntent.OnInputFieldTextChanged(
                            EditCustomChannelScreenIntent.OnInputFieldTextChanged.Field.STREAM_URL, text?.toString().orEmpty()
                        )
                    )
                }
            )

            // Links each text layout to its input.
            binding.nameLayout.bindEditText(binding.nameInput)
            binding.urlLayout.bindEditText(binding.urlInput)
        }
    }

    /**
     * One-off events from the view model; unlike state, these are not reapplied as a whole screen.
     */
    fun handleEffect(effect: EditCustomChannelScreenEffect) {
        when (effect) {
            EditCustomChannelScreenEffect.Dismiss -> {
                dismiss()
            }

            is EditCustomChannelScreenEffect.ShowInputError -> {
                showInputError(effect)
            }
        }
    }

    /**
     * Chooses the layout for the failing field and sets its error to the text resolved against the
     * current context.
     */
    fun showInputError(effect: EditCustomChannelScreenEffect.ShowInputError) =
        requireContentBinding().let { binding ->
            when (effect.field) {
                EditCustomChannelScreenEffect.ShowInputError.Field.CHANNEL_NAME -> binding.nameLayout
                EditCustomChannelScreenEffect.ShowInputError.Field.STREAM_URL -> binding.urlLayout
            }.error = effect.errorText.resolve(requireContext())
        }


    fun handleState(state: EditCustomChannelScreenState) {
        when (state) {
            is EditCustomChannelScreenState.Content -> {
                showContent(state)
            }

            // Idle is the state before content exists, so nothing is drawn.
            EditCustomChannelScreenState.Idle -> {
                //skip
            }
        }
    }

    fun showContent(content: EditCustomChannelScreenState.Content) {
        setTitle(content.title)

        requireContentBinding().apply {
            // Each setText is followed by moving the cursor to the end, e.g. a name of length 4
            // puts the cursor at 4.
            nameInput.setText(content.channelName)
            nameInput.setSelection(content.channelName.length)
            urlInput.setText(content.streamUrl)
            urlInput.setSelection(content.streamUrl.length)
            coverActionView.setAction(content.coverState.action)
            // The delete action appears only when the state asks for it.
            secondaryButton.isVisible = content.showDeleteButton
            // Only an Added cover has a uri; any other cover state passes null.
            coverImage.loadUrl((content.coverState as? EditCustomChannelScreenState.CoverState.Added)?.uri)
            titleText.setOnClickAction {
                viewModel.routingProvider.router.navigateTo(SystemDirection.OpenUrlDirection("https://blog.example/find_radio_stream"))
            }
        }
    }

    fun sendIntent(intent: EditCustomChannelScreenIntent) {
        viewModel.handleIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors are attached before `setParams`, so state produced from the params has a
        // subscriber.
        viewModel.uiState.collectWithLifecycle(this, ::handleState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)

        // Missing arguments or a value that is not a Params both become null and make
        // `requireNotNull` throw with the message below.
        viewModel.setParams(
            requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(ARGS_KEY, Params::class.java)
                } else {
                    // Below API 33 the untyped getter is used, with a safe cast so a wrong type
                    // yields null instead of a crash.
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>(ARGS_KEY) as? Params
                }
            ) { "Fragment requires $ARGS_KEY argument" }
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the binding and view are ready for listeners.
        bindViews()
    }
}
