/*
 * Shows the favourite radio channels in a three-column grid and switches between a placeholder,
 * the list, an empty message and an error message with a retry button to match the view model's
 * screen state. State collection starts in onCreate. handleState and its lazily built switcher
 * reach the binding's views only through lambdas. Item taps, play taps and retry all go back to
 * the view model as FavouriteChannelsScreenIntent values through sendIntent. Views are configured
 * in onViewCreated, and onDestroyView detaches the adapter, which itself lives as long as the
 * fragment.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.favourite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher.State
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.fadeToolbarOnScroll
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.feature.radio.integration.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentFavouriteChannelsBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.screen.common.RadioChannelItemDecoration
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsScreenIntent.OnChannelClick
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsScreenIntent.OnChannelPlayClick
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsScreenIntent.Refresh
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsScreenState.Content
import com.galnorix.vmp.feature.radio.integration.ui.screen.favourite.FavouriteChannelsScreenState.Loading
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.adapter.RadioChannelAdapterDelegate
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

internal class FavouriteChannelsFragment :
    MvvmFragment<FragmentFavouriteChannelsBinding, FavouriteChannelsViewModel>() {

    override val component: MvvmComponent =
        RadioIntegrationUiComponentHolder.component
    /**
     * viewModels ties the instance to this fragment and builds it on first access with
     * component.viewModelFactory.
     */
    override val viewModel: FavouriteChannelsViewModel by viewModels { component.viewModelFactory }

    /**
     * Both kinds of channel tap become intents that carry the tapped item unchanged.
     */
    private val channelClickListener = object : RadioChannelAdapterDelegate.ClickListener {
        override fun onItemClick(channel: RadioChannelItemUi) {
            sendIntent(OnChannelClick(channel))
        }

        override fun onPlayClick(channel: RadioChannelItemUi) {
            sendIntent(OnChannelPlayClick(channel))
        }
    }

    /**
     * Built once on first use and kept for the fragment's lifetime, so the same instance is
     * reattached when the view is recreated.
     */
    private val adapter by lazyNone {
        CommonAsyncDelegateAdapter(
            listOf(
                RadioChannelAdapterDelegate(channelClickListener)
            )
        )
    }
    /**
     * Each switcher state maps to exactly one root view: Loading to the placeholder, Content to
     * the list, Empty to the empty view and Error to the secondary empty view.
     */
    private val stateSwitcher by lazyNone {
        ScreenStateSwitcher(
            loadingFn = { singletonList(binding.placeholderScreen.root) },
            contentFn = { singletonList(binding.listScreen.root) },
            emptyFn = { singletonList(binding.emptyStateView.root) },
            errorFn = { singletonList(binding.secondaryEmptyStateView.root) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed once per fragment instance rather than once per view, so recreating the view
        // does not add a second collector.
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    /**
     * The when covers all four sealed subtypes, so adding a state to FavouriteChannelsScreenState
     * forces a new branch here.
     */
    private fun handleState(state: FavouriteChannelsScreenState) {
        when (state) {
            is Loading -> stateSwitcher.showState(State.Loading(true))
            is Content -> {
                // The list view is shown before the items are set, and an empty items list still
                // shows the list, because emptiness has its own Empty state.
                stateSwitcher.showState(State.Content)
                adapter.setItems(state.items)
            }

            is FavouriteChannelsScreenState.Empty -> stateSwitcher.showState(State.Empty)
            is FavouriteChannelsScreenState.Error -> stateSwitcher.showState(State.Error)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavouriteChannelsBinding =
        FragmentFavouriteChannelsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        // Runs before super so the RecyclerView drops its reference to the fragment-scoped adapter
        // while the binding is still reachable.
        binding.listScreen.root.adapter = null
        super.onDestroyView()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
        setupEmptyView()
        setupErrorView()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            title = getString(R.string.favourite_channels__toolbar_title)
            // Back navigation calls the router directly instead of sending an intent.
            setupNavigation(withBackButton = true, viewModel.routingProvider.router::goBack)
            fadeToolbarOnScroll(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    private fun setupRecycler() {
        binding.listScreen.root.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@FavouriteChannelsFragment.adapter
            // Existing decorations are cleared first so spacing does not stack if this runs again
            // on the same RecyclerView.
            removeAllItemDecorations()
            addItemDecoration(RadioChannelItemDecoration(requireContext()))
        }
    }

    private fun setupEmptyView() {
        // The empty and error views are both configured on every view creation, and stateSwitcher
        // decides which one is visible.
        EmptyViewHelper.create(requireContext())
            .withIconRes(com.galnorix.vmp.common.ui.R.drawable.ic_favorite_24x24)
            .withTitle(getString(com.galnorix.vmp.common.ui.R.string.n_a))
            .withMessage(getString(R.string.common__favourite_is_empty_message))
            .bindView(binding.emptyStateView.root)
    }

    private fun setupErrorView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(com.galnorix.vmp.common.ui.R.drawable.ic_error_24x24)
            .withTitle(getString(com.galnorix.vmp.common.ui.R.string.common__error_title))
            .withMessage(getString(com.galnorix.vmp.common.ui.R.string.common__error_message))
            .withButton(getString(com.galnorix.vmp.common.ui.R.string.common__retry), ::onRetryClick)
            .bindView(binding.secondaryEmptyStateView.root)
    }

    /**
     * The clicked view is ignored; the parameter only matches the withButton callback.
     */
    private fun onRetryClick(view: View) {
        sendIntent(Refresh)
    }

    /**
     * This is the single path by which every screen intent reaches the view model.
     */
    private fun sendIntent(intent: FavouriteChannelsScreenIntent) {
        viewModel.handleIntent(intent)
    }

}
