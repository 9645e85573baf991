/*
 * Shows the favourite channels as a three-column grid and switches between loading, content, empty
 * and error views according to the view model's state stream. State observation starts in
 * onCreate, while the views are configured later in onViewCreated. Channel taps and the error
 * retry button go to the view model as UiEvent2 intents through sendIntent.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

internal class FavouriteChannelsFragment :
    ViewBindingFragment<FragmentFavouriteBinding, FavouriteChannelsViewModel>() {

    private val viewModelFactory = ViewModelFactoryProviders.instance.get()

    override fun viewModelFactoryProvider(): ViewModelFactoryProvider =
        viewModelFactory

    override val viewModel: FavouriteChannelsViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider()::viewModelFactory
    )

    /**
     * Built lazily so that channelListener, declared further down, is already initialized when the
     * adapter is first read. An eager initializer here would run first, in declaration order, and
     * capture the listener before its own initializer has run.
     */
    private val channelsAdapter: CommonAsyncDelegateAdapter by lazy {
        CommonAsyncDelegateAdapter(
            listOf(
                ChannelAdapterDelegate(channelListener)
            )
        )
    }

    // Views shown for each screen state: loading, content, empty, error
    private val stateSwitcher: ScreenStateSwitcher by lazy {
        // The lambdas defer reading binding until the switcher asks for its views, so creating the
        // switcher does not touch binding by itself.
        ScreenStateSwitcher(
            { listOf(binding.loadingView.root) },
            { listOf(binding.channelsList.root) },
            { listOf(binding.emptyView.root) },
            { listOf(binding.errorView.root) }
        )
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentFavouriteBinding.inflate(inflater, container, false)

    private val channelListener = object : ChannelAdapterDelegate.Listener {
        override fun onFavouriteClick(channel: StationItem3) {
            sendIntent(UiEvent2.FavouriteClicked(channel))
        }

        override fun onChannelClick(channel: StationItem3) {
            sendIntent(UiEvent2.ChannelClicked(channel))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleState reaches binding through stateSwitcher, so states must not be handled before
        // the view has been created.
        setupObservers()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupObservers() {
        viewModel.stateFlow().collectWithLifecycle(this, ::handleState)
    }

    private fun setupView() {
        setupToolbar()
        setupRecyclerView()
        setupShimmerAdapter()
        setupErrorView()
    }

    /**
     * The back arrow calls the navigator's back, and the toolbar lifts while the channel list
     * scrolls.
     */
    private fun setupToolbar() = with(binding.toolbarLayout.toolbar) {
        title = getString(RadioR.string.favourite_channels_title)
        ToolbarHelper.setupBackNavigation(
            this,
            true,
            viewModel.navigation().navigator()::back
        )
        ToolbarHelper.liftOnScroll(
            this,
            binding.channelsList.root
        )
        InsetsHelper.applyTopInset(this)
    }

    private fun setupRecyclerView() = with(binding.channelsList.root) {
        // Three channels per row.
        layoutManager = GridLayoutManager(requireContext(), 3)
        adapter = channelsAdapter
        RecyclerViewInsets.applyTo(this)
        addItemDecoration(GridSpacingDecoration(requireContext()))
    }

    /**
     * Fills the empty-state stub with an icon, a generic title and a favourites-specific subtitle.
     */
    private fun setupShimmerAdapter() {
        StubViewBuilder.from(requireContext())
            .icon(CommonR.drawable.img_stub_empty)
            .title(getString(CommonR.string.stub_empty_title))
            .subtitle(getString(RadioR.string.favourite_channels_empty_subtitle))
            .applyTo(binding.emptyView.root)
    }

    private fun setupErrorView() {
        StubViewBuilder.from(requireContext())
            .icon(CommonR.drawable.img_stub_error)
            .title(getString(CommonR.string.stub_error_title))
            .subtitle(getString(CommonR.string.stub_error_subtitle))
            .button(getString(CommonR.string.stub_error_retry)) {
                // Retry is only forwarded as an intent; the fragment does not reload anything
                // itself.
                sendIntent(UiEvent2.RetryClicked)
            }
            .applyTo(binding.errorView.root)
    }

    private fun handleState(
        state: FavouriteChannelsScreenState
    ) = when (state) {
        is FavouriteChannelsScreenState.Loading -> stateSwitcher.setState(ScreenStateSwitcher.State.Loading(true))
        is FavouriteChannelsScreenState.Content -> {
            stateSwitcher.setState(ScreenStateSwitcher.State.Content)
            // The content view is made visible before the items are handed to the adapter, and
            // each Content state passes its whole item list.
            channelsAdapter.setItems(state.items)
        }

        is FavouriteChannelsScreenState.Error -> stateSwitcher.setState(ScreenStateSwitcher.State.Error)
        is FavouriteChannelsScreenState.Empty -> stateSwitcher.setState(ScreenStateSwitcher.State.Empty)
    }

    private fun sendIntent(
        intent: UiEvent2
    ) {
        // Every click and retry in this screen ends here, so the view model is the one place that
        // reacts to them.
        viewModel.onIntent(intent)
    }
}
