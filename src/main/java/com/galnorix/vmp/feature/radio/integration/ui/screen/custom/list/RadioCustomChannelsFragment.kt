/*
 * Shows the user's custom radio channels in a three-column grid and turns clicks into
 * RadioCustomChannelsScreenIntent values for the view model. State is collected from onCreate, and
 * each RadioCustomChannelsScreenState is mapped onto a ScreenStateSwitcher that picks which views
 * are visible. Only the Content case passes items to the adapter. The adapter, click listener and
 * switcher are fields of the fragment, so they outlive any single view. The switcher reads binding
 * views only when a state is shown, and the adapter is detached from the RecyclerView when the
 * view is destroyed.
 */
package com.galnorix.vmp.feature.radio.integration.ui.screen.custom.list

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
import com.galnorix.vmp.common.ui.R as CommonUiR
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.applyStatusBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.feature.radio.integration.ui.R
import com.galnorix.vmp.feature.radio.integration.ui.databinding.FragmentCustomChannelsBinding
import com.galnorix.vmp.feature.radio.integration.ui.di.RadioIntegrationUiComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.screen.common.RadioChannelItemDecoration
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.adapter.RadioChannelAdapterDelegate
import com.galnorix.vmp.feature.radio.integration.ui.screen.station.model.RadioChannelItemUi

/**
 * Fragment for displaying and managing user-defined custom radio channels.
 *
 * Responsibilities:
 * - Displays a grid of user-created radio channels.
 * - Provides a floating action button to add new channels.
 * - Reacts to state changes from [RadioCustomChannelsViewModel] (Loading, Content, Empty, Error).
 * - Sends user interaction intents (Add Clicked, Channel Clicked, Play Clicked) to the ViewModel.
 */
internal class RadioCustomChannelsFragment :
    MvvmFragment<FragmentCustomChannelsBinding, RadioCustomChannelsViewModel>() {

    override val component: MvvmComponent = RadioIntegrationUiComponentHolder.component

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCustomChannelsBinding.inflate(inflater, container, false)

    override val viewModel: RadioCustomChannelsViewModel by viewModels(
        factoryProducer = component::viewModelFactory
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is set up once per fragment instance rather than once per view, so it is not
        // repeated when the view is recreated.
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // The lazily created adapter is kept by the fragment across view recreation, so it is
        // cleared from the old RecyclerView before that view goes away.
        binding.listScreen.root.adapter = null
        super.onDestroyView()
    }

    /**
     * Configures the main view components.
     */
    private fun setupViews() {
        setupToolbar()
        setupList()
        setupEmptyView()
        setupErrorView()
        setupAddChannelButton()
    }

    /**
     * Configures the "Add Channel" Floating Action Button.
     */
    private fun setupAddChannelButton() = binding.addButton.apply {
        setOnClickAction { onIntent(RadioCustomChannelsScreenIntent.OnAddChannelClick) }
        applyStatusBarPadding()
    }

    /**
     * Configures the application toolbar.
     */
    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            setTitle(getString(R.string.custom_channels_title))
            // The back button calls goBack on the view model's router directly instead of sending
            // an intent.
            setupNavigation(withBackButton = true, viewModel.routingProvider.router::goBack)
            setupWithRecyclerView(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    /**
     * Configures the RecyclerView with proper layout manager, adapter, and decorations.
     */
    private fun setupList() {
        val recyclerView = binding.listScreen.root
        recyclerView.applyCaptionBarPadding()
        // GRID_SPAN_COUNT is 3, so each row holds three channel cards.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), GRID_SPAN_COUNT)
        recyclerView.adapter = adapter
        // Existing decorations are removed first, so the RecyclerView ends up with exactly one
        // RadioChannelItemDecoration.
        recyclerView.removeAllItemDecorations()
        recyclerView.addItemDecoration(RadioChannelItemDecoration(requireContext()))
    }

    /**
     * Configures the empty state view displayed when no custom channels exist.
     */
    private fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(CommonUiR.drawable.ic_empty)
            .withTitle(getString(R.string.empty_title))
            .withButton(getString(R.string.empty_button)) {
                // The empty-state button sends the same intent as the add button. That button is
                // listed only under the content state, so this is the add action shown when the
                // list is empty.
                onIntent(RadioCustomChannelsScreenIntent.OnAddChannelClick)
            }
            .bindView(binding.emptyState.root)
    }

    /**
     * Configures the error state view displayed when an error occurs.
     */
    private fun setupErrorView() {
        // The error view is given no button, so this screen offers no retry action.
        EmptyViewHelper.create(requireContext())
            .withIconRes(CommonUiR.drawable.ic_error)
            .withTitle(getString(CommonUiR.string.error_title))
            .bindView(binding.errorState.root)
    }

    /**
     * Handles state changes from the ViewModel and updates the UI accordingly.
     */
    private fun handleState(state: RadioCustomChannelsScreenState) {
        when (state) {
            is RadioCustomChannelsScreenState.Loading -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Loading(true))
            }

            is RadioCustomChannelsScreenState.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                // Items are replaced only for Content. In the Empty or Error states the adapter
                // keeps its last list, which stays hidden because the switcher shows other views.
                adapter.setItems(state.items)
            }

            is RadioCustomChannelsScreenState.Empty -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Empty)
            }

            is RadioCustomChannelsScreenState.Error -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }
        }
    }

    /**
     * Sends an intent to the ViewModel.
     */
    private fun onIntent(intent: RadioCustomChannelsScreenIntent) {
        viewModel.onIntent(intent)
    }

    // --- Adapter ---

    private val channelClickListener = object : RadioChannelAdapterDelegate.ClickListener {
        override fun onItemClick(channel: RadioChannelItemUi) {
            onIntent(RadioCustomChannelsScreenIntent.OnChannelClick(channel))
        }

        override fun onPlayClick(channel: RadioChannelItemUi) {
            onIntent(RadioCustomChannelsScreenIntent.OnChannelPlayClick(channel))
        }
    }

    /**
     * The adapter is built on first access, which happens in setupList, and is then reused for
     * every later view of this fragment. Its single delegate sends item and play clicks through
     * channelClickListener.
     */
    private val adapter by lazyNone {
        CommonAsyncDelegateAdapter(
            singletonList(
                RadioChannelAdapterDelegate(channelClickListener),
            )
        )
    }

    // --- State Switcher ---

    private val stateSwitcher by lazyNone {
        ScreenStateSwitcher(
            loadingFn = { listOf(binding.placeholder.root) },
            contentFn = { listOf(binding.listScreen.root, binding.addButton) },
            emptyFn = { listOf(binding.emptyState.root) },
            errorFn = { listOf(binding.errorState.root) }
        )
    }

    private companion object {
        const val GRID_SPAN_COUNT = 3
    }
}
