/*
 * Shows a radio channel's details in a fragment that a view model drives through states. Params go
 * in through newInstance's arguments bundle and are passed to viewModel.init once onCreate has
 * hooked up five flows to their handlers. Each handler maps its state onto one of four
 * ScreenStateSwitcher instances: one for the whole screen, one for the action buttons, one for the
 * on-air card and one for the history list. Every click becomes an Intent sent through sendIntent,
 * and the view model answers only through new states or the Dismiss effect.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.parcelize.Parcelize

class RadioChannelDetailsBottomSheet : BaseBindingFragment<ListItemBinding, RadioChannelDetailsViewModel>() {

    companion object {
        /**
         * Bundle key that newInstance writes and requireParams reads back; both must use this same
         * constant.
         */
        private const val KEY_PARAMS = "key.params"

        /**
         * Params is Parcelable, so it can travel in the arguments bundle, which is kept when the
         * fragment is recreated.
         */
        fun newInstance(params: Params): RadioChannelDetailsBottomSheet {
            return RadioChannelDetailsBottomSheet().apply {
                arguments = bundleOf(KEY_PARAMS to params)
            }
        }
    }

    /**
     * Read once when the fragment is constructed; viewModels uses its viewModelFactory to build
     * the view model.
     */
    override val viewModelFactoryProvider = RadioChannelDetailsDependencies.factoryProvider.get()
    override val viewModel: RadioChannelDetailsViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )
    /**
     * The history row delegate reports clicks to onHistoryItemClick, which sends them to the view
     * model as OpenTrack.
     */
    private val historyAdapter by lazy { CommonAsyncDelegateAdapter(listOf(HistoryTrackAdapter(::onHistoryItemClick))) }

    /**
     * Swaps the whole content container for the error tooltip anchor; only handleScreenState uses
     * it.
     */
    private val contentStateSwitcher by lazy {
        ScreenStateSwitcher(
            content = { listOf(binding.contentContainer) },
            error = { listOf(binding.tooltipAnchorLayout.root) }
        )
    }
    /**
     * Keeps the action buttons behind a loading placeholder until full details arrive.
     */
    private val detailsStateSwitcher by lazy {
        ScreenStateSwitcher(
            loading = { listOf(binding.loadingLayout.root) },
            content = { listOf(binding.buttonsLayout.root) }
        )
    }
    /**
     * Switches without animation between the placeholder layout and the on-air card.
     */
    private val onAirStateSwitcher by lazy {
        ScreenStateSwitcher(
            loading = { listOf(binding.contentLayout.root) },
            content = { listOf(binding.onAirLayout.root) },
            animateShow = false,
            animateHide = false
        )
    }
    /**
     * Switches without animation between the history loading layout and the history list.
     */
    private val historyStateSwitcher by lazy {
        ScreenStateSwitcher(
            loading = { listOf(binding.historyLoadingLayout.root) },
            content = { listOf(binding.historyContent) },
            animateShow = false,
            animateHide = false
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ListItemBinding.inflate(inflater, container, false)

    // init
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All collectors are registered before init, so states that follow from init reach these
        // handlers.
        viewModel.screenState.collectWithLifecycle(this, ::handleScreenState)
        viewModel.detailsState.collectWithLifecycle(this, ::handleDetailsState)
        viewModel.onAirState.collectWithLifecycle(this, ::handleOnAirState)
        viewModel.historyState.collectWithLifecycle(this, ::handleHistoryState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
        // Throws IllegalArgumentException if the fragment was not created through newInstance.
        viewModel.init(requireParams())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound again on each view creation because each view gets a new binding.
        setupViews()
    }

    // views
    private fun setupViews() = with(binding) {
        setupRecyclerView()
        setupTooltip()
        // Every click handler below only forwards an Intent and keeps no state of its own.
        btnOpenStation.setOnClick(::onOpenStationClick)
        with(buttonsLayout) {
            btnAddToQueueChannel.setOnClick(::onAddToQueueClick)
            btnAddToEndQueueChannel.setOnClick(::onAddToEndQueueClick)
            btnPlayChannel.setOnClick(::onPlayClick)
            btnLikeChannel.setOnClick(::onLikeClick)
            btnShareChannel.setOnClick(::onShareClick)
        }
        btnEditChannel.setOnClick(::onEditClick)
        onAirLayout.root.setOnClick(::onCardClick)
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        setupDefaultStyle()
        layoutManager = LinearLayoutManager(requireContext())
        adapter = historyAdapter
        setupDebounce()
    }

    // The action re-runs the initial loading with the same params
    private fun setupTooltip() {
        // The tooltip stays on its anchor; contentStateSwitcher decides whether that anchor is
        // visible.
        Tooltips.create(requireContext())
            .setStyle(R.drawable.img_error)
            .setTitle(getString(R.string.error_title))
            .setMessage(getString(R.string.error_message))
            .addAction(getString(R.string.retry), ::onTooltipAction)
            .show(binding.tooltipAnchorLayout.root)
    }

    private fun onTooltipAction(@Suppress("UNUSED_PARAMETER") view: View) {
        // Retry sends the same Params again, so it repeats the first load exactly.
        viewModel.init(requireParams())
    }

    private fun requireParams(): Params {
        // API 33 and later use the typed getter. Older versions cast with as?, so a missing
        // argument or one of another type gives null and then the exception.
        return (if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(KEY_PARAMS, Params::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_PARAMS) as? Params
        }) ?: throw IllegalArgumentException("Fragment requires $KEY_PARAMS argument")
    }

    // intents
    private fun onHistoryItemClick(item: HistoryItem) {
        // Carries the clicked history item so the view model knows which track to open.
        sendIntent(Intent.OpenTrack(item))
    }

    private fun onOpenStationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.OpenStation)
    }

    private fun onAddToQueueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.AddToQueue)
    }

    private fun onAddToEndQueueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.AddToEndQueue)
    }

    private fun onPlayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.PlayChannel)
    }

    private fun onLikeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.LikeChannel)
    }

    private fun onShareClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.ShareChannel)
    }

    private fun onEditClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.EditChannel)
    }

    private fun onCardClick(@Suppress("UNUSED_PARAMETER") view: View) {
        sendIntent(Intent.OpenDetails)
    }

    // binding
    private fun showChannelInfo(
        channelName: String,
        channelImage: String?,
        description: String?,
        stationName: TextResource,
        stationColor: Int
    ) = with(binding) {
        // Called for both Content and Details; bindOptionalText gets null in Content until the
        // description arrives.
        titleText.text = channelName
        btnOpenStation.bindText(stationName)
        textRadioChannelDescription.bindOptionalText(description)
        imageChannelCover.let {
            // Falls back to the placeholder drawable, and the station colour fills the background
            // behind the cover.
            it.load(channelImage, R.drawable.ic_radio_channel_placeholder)
            it.setBackgroundColor(stationColor)
        }
    }

    // handlers
    private fun handleDetailsState(screenState: RadioChannelDetailsState): Unit = when (screenState) {
        is RadioChannelDetailsState.Loading -> Unit
        is RadioChannelDetailsState.Content -> {
            // Content has the basic info but no details yet. The buttons stay on their loading
            // placeholder and the description stays empty. A later Details state then shows the
            // buttons and fills the description.
            detailsStateSwitcher.show(ScreenStateSwitcher.State.Loading(true))
            showChannelInfo(
                channelName = screenState.channelName,
                channelImage = screenState.channelImage,
                description = null,
                stationName = screenState.station,
                stationColor = screenState.stationColor
            )
        }
        is RadioChannelDetailsState.Details -> {
            detailsStateSwitcher.show(ScreenStateSwitcher.State.Content)
            // Edit visibility is set only here, so it keeps the layout's value until Details
            // arrives.
            binding.btnEditChannel.isVisible = screenState.isEditable
            showChannelInfo(
                channelName = screenState.channelName,
                channelImage = screenState.channelImage,
                description = screenState.description,
                stationName = screenState.station,
                stationColor = screenState.stationColor
            )
            with(binding.buttonsLayout) {
                // Icons are rebuilt on every Details emission, so changes to play or like state
                // are shown right away.
                btnPlayChannel.icon = screenState.playIcon.toDrawable(requireContext())
                btnLikeChannel.icon = screenState.likeIcon.toDrawable(requireContext())
            }
        }
    }

    /**
     * Dismiss is the only effect, and it closes the sheet.
     */
    private fun handleEffect(effect: RadioChannelScreenEffect): Unit = when (effect) {
        is RadioChannelScreenEffect.Dismiss -> dismiss()
    }

    /**
     * Loading, Content and Empty each map straight onto a switcher state.
     */
    private fun handleHistoryState(screenState: RadioChannelHistoryState): Unit = when (screenState) {
        is RadioChannelHistoryState.Loading -> historyStateSwitcher.show(ScreenStateSwitcher.State.Loading(true))
        is RadioChannelHistoryState.Content -> {
            historyStateSwitcher.show(ScreenStateSwitcher.State.Content)
            // The list is replaced only in Content; Empty just changes the switcher state.
            historyAdapter.submitList(screenState.items)
        }
        is RadioChannelHistoryState.Empty -> historyStateSwitcher.show(ScreenStateSwitcher.State.Empty)
    }

    /**
     * On-air text and image are written only in Content; Loading and Empty just switch views.
     */
    private fun handleOnAirState(screenState: RadioChannelOnAirState) = with(binding) {
        when (screenState) {
            is RadioChannelOnAirState.Loading -> onAirStateSwitcher.show(ScreenStateSwitcher.State.Loading(true))
            is RadioChannelOnAirState.Content -> {
                onAirStateSwitcher.show(ScreenStateSwitcher.State.Content)
                onAirLayout.titleText.text = screenState.content.title
                onAirLayout.subtitleText.text = screenState.content.subtitle
                onAirLayout.imageChannelOnAirCover.loadInto(screenState.content.imageUrl)
            }
            is RadioChannelOnAirState.Empty -> onAirStateSwitcher.show(ScreenStateSwitcher.State.Empty)
        }
    }

    /**
     * Error shows the tooltip, whose retry action calls init again.
     */
    private fun handleScreenState(screenState: RadioChannelScreenState): Unit = when (screenState) {
        is RadioChannelScreenState.Content -> contentStateSwitcher.show(ScreenStateSwitcher.State.Content)
        is RadioChannelScreenState.Error -> contentStateSwitcher.show(ScreenStateSwitcher.State.Error)
    }

    /**
     * Single path from the fragment to the view model for every user action.
     */
    private fun sendIntent(intent: Intent) {
        viewModel.sendIntent(intent)
    }

    /**
     * Passed whole to viewModel.init; hasOnAir and hasHistory are nullable, so callers may leave
     * them unset.
     */
    @Parcelize
    class Params(
        val id: String,
        val stationId: String,
        val title: String,
        val stationName: String,
        val description: String?,
        val imageUrl: String?,
        val color: Int,
        val hasOnAir: Boolean?,
        val hasHistory: Boolean?
    ) : Parcelable
}
