package com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.databinding.CommonBottomSheetDownloadPlaylistLocationBinding
import com.galnorix.vmp.common.ui.components.databinding.ItemPlaylistDownloadLocationOptionBinding
import com.galnorix.vmp.common.ui.components.di.CommonUiComponentsDIComponentHolder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import kotlinx.parcelize.Parcelize

/**
 * A bottom sheet that allows the user to select the download location for a playlist.
 */
class DownloadPlaylistLocationBottomSheet : MvvmBottomSheetFragmentFragment<
        CommonBottomSheetDownloadPlaylistLocationBinding,
        DownloadPlaylistLocationViewModel,
        >() {

    companion object {
        /**
         * @param params Parameters of the bottom sheet
         *
         * @return A new instance of [DownloadPlaylistLocationBottomSheet].
         */
        fun newInstance(params: Params): DownloadPlaylistLocationBottomSheet {
            return DownloadPlaylistLocationBottomSheet().apply {
                // Parameters go in the arguments bundle so the system can restore them when it
                // recreates the fragment, which a constructor argument would not survive.
                arguments = bundleOf(KEY_PARAMS to params)
            }
        }

        private const val KEY_PARAMS = "key.params"
    }

    /**
     * Parcelable parameters required to create this bottom sheet.
     *
     * @property defaultLocation Default location
     * @property subFolder Sub folder path
     * @property isAlbum Flag indicating that playlist is album
     * @property resultKey Result key
     */
    @Parcelize
    class Params(
        val defaultLocation: String,
        val subFolder: String,
        val isAlbum: Boolean,
        val resultKey: String,
    ) : Parcelable

    override val component: MvvmComponent = CommonUiComponentsDIComponentHolder.getComponent() as MvvmComponent

    override val viewModel: DownloadPlaylistLocationViewModel by viewModels(factoryProducer = component::viewModelFactory)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CommonBottomSheetDownloadPlaylistLocationBinding = CommonBottomSheetDownloadPlaylistLocationBinding.inflate(
        inflater,
        container,
        false,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is registered before initialize, so state produced during initialization
        // reaches handleState.
        viewModel.state.collectWithLifecycle(this, ::handleState)

        // API 33 adds the typed getParcelable overload. Older releases only have the deprecated
        // untyped one, so the safe cast yields null on a type mismatch, which then fails the check
        // below.
        val params = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(KEY_PARAMS, Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
        }
        // Throws IllegalArgumentException when the sheet was created without newInstance, so an
        // empty state is never rendered.
        requireNotNull(params) { "Fragment requires $KEY_PARAMS argument" }
        viewModel.initialize(params)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Binds views and UI actions.
     */
    private fun bindViews() {
        requireView().applyCaptionBarPadding()
        requireContentBinding().button.setOnClickAction {
            dispatchIntent(DownloadPlaylistLocationScreenIntent.OnDownloadClick)
        }
    }

    /**
     * Dispatches an intent to the view model.
     *
     * @param intent The intent to dispatch.
     */
    fun dispatchIntent(intent: DownloadPlaylistLocationScreenIntent) {
        viewModel.handleIntent(intent)
    }

    /**
     * Renders the UI according to the emitted screen state.
     *
     * @param state The new screen state emitted by the view model.
     */
    fun handleState(state: DownloadPlaylistLocationScreenState) {
        when (state) {
            is DownloadPlaylistLocationScreenState.Idle -> Unit

            is DownloadPlaylistLocationScreenState.Content -> {
                setTitle(state.title)
                with(requireContentBinding()) {
                    firstOption.bindOption(state.defaultFolderOption)
                    secondOption.bindOption(state.newFolderOption)
                    // Option click handlers are attached on every Content state rather than once
                    // in bindViews.
                    firstOption.root.setOnClickAction {
                        dispatchIntent(DownloadPlaylistLocationScreenIntent.OnDefaultLocationClick)
                    }
                    secondOption.root.setOnClickAction {
                        dispatchIntent(DownloadPlaylistLocationScreenIntent.OnNewLocationClick)
                    }
                }
            }
        }
    }

    /**
     * Binds a [DownloadPlaylistLocationScreenState.Content.Option] to the given option item binding.
     *
     * @param option The option data to display.
     */
    fun ItemPlaylistDownloadLocationOptionBinding.bindOption(option: DownloadPlaylistLocationScreenState.Content.Option) {
        // requireContext throws if the fragment is detached, so binding needs an attached
        // fragment.
        locationIcon.setImageDrawable(option.icon.resolve(requireContext()))
        locationTitle.setTextResource(option.title)
        locationSubtitle.setSpannableResource(option.location)
        locationIndicator.isVisible = option.isSelected
        // Selection changes both the check mark and the card color, and each color comes from a
        // theme attribute.
        val colorResource = when (option.isSelected) {
            true -> ColorResource.fromAttr(R.attr.selectedCardColor)
            false -> ColorResource.fromAttr(R.attr.unselectedCardColor)
        }
        root.setCardBackgroundColor(colorResource.resolve(requireContext()))
    }
}
