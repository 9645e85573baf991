/*
 * Shows a bottom sheet with the details of one radio channel: a header, action buttons, the track
 * now on air and a list of past tracks. onCreate reads the Params parcel stored by newInstance and
 * hands it to the view model. The view model's screen, details, on-air and history flows each
 * drive their own ScreenStateSwitcher, which shows or hides groups of views. Taps wired in
 * onViewCreated become RadioChannelScreenIntent values sent back to the view model. The single
 * Dismiss effect closes the sheet.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.channel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher.State
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.loadUrlWithPlaceholder
import com.galnorix.vmp.common.ui.utils.scrollToTopOnDataChange
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setTextOrHide
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentChannelDetailsBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.screen.channel.adapter.ChannelDetailsHistoryTrackAdapterDelegate
import com.galnorix.vmp.feature.radio.integration.ui.screen.model.ItemRadioTrackUi
import kotlinx.parcelize.Parcelize

/**
 * Inflates its layout through createBinding, and all of its handlers reach views through
 * requireContentBinding.
 */
internal class RadioChannelDetailsBottomSheet :
    MvvmBottomSheetFragmentFragment<FragmentChannelDetailsBinding, RadioChannelDetailsViewModel>() {

    override val component: MvvmComponent = RadioIntegrationUiComponentHolder.component

    override val viewModel: RadioChannelDetailsViewModel by viewModels(factoryProducer = component::viewModelFactory)

    /**
     * Holds a single delegate that renders history tracks, and passes each row tap to
     * onRadioTrackClick.
     */
    private val adapter by lazyNone {
        CommonAsyncDelegateAdapter(
            listOf(
                ChannelDetailsHistoryTrackAdapterDelegate(
                    ::onRadioTrackClick
                )
            )
        )
    }

    /**
     * Shows only the content container or the error empty state; no loading views are mapped.
     */
    private val screenSwitcher by lazyNone {
        ScreenStateSwitcher(
            contentFn = ::contentContainerViews,
            errorFn = ::emptyStateViews,
        )
    }

    /**
     * Shows the action placeholders while details load and the real buttons once content arrives.
     */
    private val detailsSwitcher by lazyNone {
        ScreenStateSwitcher(
            loadingFn = ::actionsViews,
            contentFn = ::buttonsViews
        )
    }

    /**
     * Maps loading to the on-air placeholder and content to the on-air track row, with both
     * soft-visibility flags turned off.
     */
    private val onAirSwitcher by lazyNone {
        ScreenStateSwitcher(
            loadingFn = ::onAirPlaceholderViews,
            contentFn = ::onAirViews,
            softLoadingVisibility = false,
            softContentVisibility = false
        )
    }

    /**
     * Maps loading and content to view groups supplied as function references, with both
     * soft-visibility flags turned off.
     */
    private val historySwitcher by lazyNone {
        ScreenStateSwitcher(
            loadingFn = ::historyViews,
            contentFn = ::emptyGroupViews,
            softLoadingVisibility = false,
            softContentVisibility = false
        )
    }

    /**
     * Each helper wraps one view from the content binding in a one-element list. The switchers
     * call them lazily, so they are only safe while the view binding exists.
     */
    private fun emptyStateViews() = singletonList(requireContentBinding().emptyState.root)
    private fun contentContainerViews() = singletonList(requireContentBinding().contentContainer)
    private fun actionsViews() = singletonList(requireContentBinding().actions.root)
    private fun buttonsViews() = singletonList(requireContentBinding().buttons.root)
    private fun onAirPlaceholderViews() = singletonList(requireContentBinding().onAirPlaceholder.root)
    private fun onAirViews() = singletonList(requireContentBinding().onAir.root)
    private fun historyViews() = singletonList(requireContentBinding().history.root)
    private fun emptyGroupViews() = singletonList(requireContentBinding().emptyGroup)

    /**
     * Fills the error empty state with an icon, title, message and a retry button that reloads
     * through retryLoad.
     */
    private fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_error)
            .withTitle(getString(R.string.error_title))
            .withMessage(getString(R.string.error_message))
            .withButton(getString(R.string.retry)) {
                retryLoad()
            }
            .bindView(requireContentBinding().emptyState.root)
    }

    /**
     * Repeats the onCreate argument lookup. On API 33 and later it uses the typed getParcelable
     * overload. Older versions use the untyped call plus a safe cast, so a missing or wrong-typed
     * argument yields null, and requireNotNull then throws IllegalArgumentException.
     */
    private fun retryLoad() {
        viewModel.setParams(
            requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(KEY_PARAMS, Params::class.java)
                } else {
                    arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
                }
            ) { "Fragment requires $KEY_PARAMS argument" }
        )
    }

    private fun setupList() {
        with(requireContentBinding().list) {
            applyCaptionBarPadding()
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is needed because, inside with(list), a bare adapter would refer
            // to the RecyclerView's own adapter property.
            adapter = this@RadioChannelDetailsBottomSheet.adapter
            scrollToTopOnDataChange()
        }
    }

    /**
     * Collectors take the fragment itself as lifecycle owner. The parameters are then pushed so
     * that the view model can start producing the states these handlers consume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.screenState.collectWithLifecycle(this, ::handleScreenState)
        viewModel.detailsState.collectWithLifecycle(this, ::handleDetailsState)
        viewModel.onAirState.collectWithLifecycle(this, ::handleOnAirState)
        viewModel.historyState.collectWithLifecycle(this, ::handleHistoryState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
        // Throws if the sheet was created without newInstance, because no Params would be stored
        // under KEY_PARAMS.
        viewModel.setParams(
            requireNotNull(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable(KEY_PARAMS, Params::class.java)
                } else {
                    arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
                }
            ) { "Fragment requires $KEY_PARAMS argument" }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChannelDetailsBinding =
        FragmentChannelDetailsBinding.inflate(inflater, container, false)

    private fun handleScreenState(state: RadioChannelScreenState) = when (state) {
        is RadioChannelScreenState.Content -> screenSwitcher.showState(State.Content)
        is RadioChannelScreenState.Error -> screenSwitcher.showState(State.Error)
    }

    /**
     * Idle changes nothing. Loading binds the header with a null description, so only the name,
     * station, logo and colour show until content arrives.
     */
    private fun handleDetailsState(state: RadioChannelDetailsState) = when (state) {
        is RadioChannelDetailsState.Idle -> Unit
        is RadioChannelDetailsState.Loading -> {
            detailsSwitcher.showState(State.Loading(true))
            bindHeader(state.channelName, state.channelImage, null, state.stationName, state.stationColor)
        }

        is RadioChannelDetailsState.Content -> {
            detailsSwitcher.showState(State.Content)
            requireContentBinding().apply {
                // The frequency view acts as the edit control and is shown only when the state
                // allows editing.
                frequency.isVisible = state.showEditButton
                bindHeader(state.channelName, state.channelImage, state.description, state.stationName, state.stationColor)
                buttons.apply {
                    // Icon resources are resolved against the current context each time content is
                    // bound.
                    firstButton.setIcon(state.playButtonIcon.resolve(requireContext()))
                    secondButton.setIcon(state.likeButtonIcon.resolve(requireContext()))
                }
            }
        }
    }

    private fun handleHistoryState(state: RadioChannelHistoryState) = when (state) {
        is RadioChannelHistoryState.Loading -> historySwitcher.showState(State.Loading(true))
        is RadioChannelHistoryState.Content -> {
            historySwitcher.showState(State.Content)
            // Keeps only entries that are BaseListItem. For example, three items where one is not
            // a BaseListItem reach the adapter as two.
            adapter.setItems(state.items.filterIsInstance<BaseListItem>())
        }

        is RadioChannelHistoryState.Empty -> historySwitcher.showState(State.Empty)
    }

    private fun handleOnAirState(state: RadioChannelOnAirState) = when (state) {
        is RadioChannelOnAirState.Loading -> onAirSwitcher.showState(State.Loading(true))
        is RadioChannelOnAirState.Content -> {
            onAirSwitcher.showState(State.Content)
            requireContentBinding().onAir.apply {
                // The title goes into thirdText and the artist into firstText.
                thirdText.setText(state.onAirTrack.title)
                firstText.setText(state.onAirTrack.artist)
                coverImage.loadUrlWithPlaceholder(state.onAirTrack.imageUrl)
            }
        }

        is RadioChannelOnAirState.Empty -> onAirSwitcher.showState(State.Empty)
    }

    private fun handleEffect(effect: RadioChannelScreenEffect) = when (effect) {
        is RadioChannelScreenEffect.Dismiss -> dismiss()
    }

    /**
     * Click listeners are attached once per view creation. Each control maps to exactly one
     * intent, and the view model decides what the tap does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupEmptyView()
        requireContentBinding().apply {
            subtitle.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnStationNameClick) }
            buttons.apply {
                thirdButton.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnPlayNextClick) }
                fourthButton.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnAddToQueueEndClick) }
                firstButton.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnPlayClick) }
                secondButton.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnLikeClick) }
                fifthButton.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnShareClick) }
            }
            frequency.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnEditClick) }
            onAir.root.setOnClickAction { sendIntent(RadioChannelScreenIntent.OnNowTrackClick) }
        }
    }

    /**
     * Serves as the single path from UI events to the view model, including taps on history rows.
     */
    private fun sendIntent(intent: RadioChannelScreenIntent) {
        viewModel.handleScreenIntent(intent)
    }

    private fun onRadioTrackClick(item: ItemRadioTrackUi) {
        sendIntent(RadioChannelScreenIntent.OnRadioTrackClick(item))
    }

    /**
     * Shared by the Loading and Content states. The channel name fills the genre view, and the
     * station name fills the clickable subtitle. The logo falls back to the channel placeholder
     * when the image URL is null or fails, and its background is painted with the station colour
     * as an ARGB int.
     */
    private fun bindHeader(
        channelName: String,
        channelImage: String?,
        description: String?,
        stationName: TextResource,
        stationColor: Int
    ) {
        requireContentBinding().apply {
            genre.text = channelName
            subtitle.setTextResource(stationName)
            this.description.setTextOrHide(description)
            logo.loadUrlWithFallback(channelImage, R.drawable.placeholder_channel)
            logo.setBackgroundColor(stationColor)
        }
    }

    companion object {

        private const val KEY_PARAMS = "key.params"

        /**
         * Stores the parameters under KEY_PARAMS. This is the only place shown that sets the
         * argument onCreate and retryLoad require.
         */
        fun newInstance(params: Params): RadioChannelDetailsBottomSheet = RadioChannelDetailsBottomSheet().apply {
            arguments = bundleOf(KEY_PARAMS to params)
        }
    }

    /**
     * Parcelable so it survives inside the fragment arguments bundle. Its color field is an ARGB
     * colour int.
     */
    @Parcelize
    class Params(
        val id: String,
        val stationId: String,
        val title: String,
        val stationName: String,
        val description: String?,
        val imageUrl: String?,
        @ColorInt val color: Int,
        val hasOnAir: Boolean?,
        val hasHistory: Boolean?
    ) : Parcelable
}
