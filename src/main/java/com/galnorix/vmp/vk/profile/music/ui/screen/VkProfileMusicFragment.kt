/*
 * Shows a profile's music as a paged list, with loading, content, hidden-or-deleted and error
 * states. newInstance stores the screen config in the arguments. onCreate subscribes to the view
 * model's state and then hands it that config. Each emitted state passes through handleState,
 * which switches the visible container, sets the toolbar title and either fills the adapter or
 * builds the empty view. The view itself is wired in onViewCreated: toolbar, list with near-end
 * paging, and a multi-selection menu, all driven by the view model's actionsHandler.
 */
package com.galnorix.vmp.vk.profile.music.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu
import com.galnorix.vmp.common.ui.components.selection.ext.attachToRecyclerView
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.vk.profile.music.ui.R as TR
import com.galnorix.vmp.vk.profile.music.ui.databinding.FragmentVkProfileMusicBinding
import com.galnorix.vmp.vk.profile.music.ui.di.VkProfileMusicComponentHolder
import com.galnorix.vmp.vk.profile.music.ui.screen.adapter.ProfileMusicListAdapter

internal class VkProfileMusicFragment :
    MvvmFragment<FragmentVkProfileMusicBinding, VkProfileMusicViewModel>() {

    override val component: MvvmComponent = VkProfileMusicComponentHolder.component

    /**
     * The view model factory comes from the component above, so the component must be ready before
     * the view model is first read.
     */
    override val viewModel: VkProfileMusicViewModel by viewModels(factoryProducer = component::viewModelFactory)

    val screen by viewBinding(FragmentVkProfileMusicBinding::bind)

    /**
     * Only works for instances made by newInstance; with no arguments, the cast of null to a
     * non-null type throws on first access.
     */
    val config by lazy { arguments?.get(KEY_CONFIG) as VkProfileMusicScreenConfig }

    /**
     * Built once per fragment, so it outlives each view; onDestroyView detaches it for that
     * reason.
     */
    val listAdapter by lazy {
        ProfileMusicListAdapter(
            followButtonOnClick = viewModel::onSubscribeButtonClick,
            playlistBlockClickListener = viewModel.actionsHandler.playlistBlockClickHandler,
            shuffleAllOnClick = viewModel.actionsHandler::shuffleFirstTrackList,
            trackClickListener = viewModel.actionsHandler.trackListClickHandler
        )
    }

    /**
     * The lambdas read the binding only when a state is shown, so they always pick up the current
     * view's containers.
     */
    private val stateSwitcher by lazy {
        ScreenStateSwitcher(
            loadingFn = { singletonList(screen.placeholder.root) },
            contentFn = { singletonList(screen.listScreen.root) },
            errorFn = { singletonList(screen.emptyState.root) }
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVkProfileMusicBinding {
        return FragmentVkProfileMusicBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribing before setup puts the collector in place before the view model starts
        // producing states for this config.
        subscribeToData()
        viewModel.setup(config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        // The fragment-scoped adapter would otherwise stay linked to the destroyed RecyclerView
        // and keep the old view hierarchy reachable.
        screen.listScreen.root.adapter = null
        super.onDestroyView()
    }

    /**
     * The toolbar and the selection menu both attach to the same RecyclerView that
     * setupRecyclerView configures.
     */
    fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupSelectionMenu()
    }

    /**
     * The menu gets its state and events from the view model's selection controller and is bound
     * to the view lifecycle, so it is rebuilt with each new view.
     */
    private fun setupSelectionMenu() {
        val menu = MultiSelectionMenu(
            parentView = requireView(),
            lifecycleOwner = viewLifecycleOwner,
            state = viewModel.actionsHandler.multiSelectionController.controller.state,
            events = viewModel.actionsHandler.multiSelectionController.controller.events
        )

        menu.attachToRecyclerView(
            screen.listScreen.root,
            resources.getDimension(R.dimen.selection_menu_offset)
        )
    }

    private fun setupRecyclerView() = with(screen.listScreen.root) {
        this.applyCaptionBarPadding()

        layoutManager = LinearLayoutManager(requireContext())
        adapter = listAdapter
        // Fires as the user scrolls toward the last items; the view model decides whether another
        // page is actually requested.
        runWhenNearEnd(onNear = viewModel::loadNextIfNeeded)
    }

    private fun setupToolbar() {
        screen.toolbar.root.title = screen.toolbar.root.title
        // The navigation icon routes back through the view model's router rather than the fragment
        // back stack.
        screen.toolbar.root.setupNavigation(true, viewModel.routingProvider.router::goBack)

        screen.toolbar.root.setupWithRecyclerView(
            recyclerView = screen.listScreen.root,
        )

        screen.toolbar.root.applyPaddingConsumingInsets()
    }

    /**
     * Подписаться на состояние экрана и обновлять на его основе UI
     */
    private fun subscribeToData() {
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    /**
     * Hidden or deleted music reuses the error container but fills it with the empty-state view
     * and keeps the profile title; only a real error offers retry.
     */
    fun handleState(state: VkProfileMusicScreenState) {
        when (state) {
            is VkProfileMusicScreenState.Loading -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Loading())
            }
            is VkProfileMusicScreenState.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                screen.toolbar.toolbar.title = state.title
                listAdapter.setItems(state.content)
            }
            is VkProfileMusicScreenState.MusicHiddenOrDeleted -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
                screen.toolbar.toolbar.title = state.title
                showEmptyState()
            }
            is VkProfileMusicScreenState.Error -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
                showErrorState()
            }
        }
    }

    fun showErrorState() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.error_icon)
            .withTitle(getString(R.string.error_title))
            .withMessage(getString(R.string.error_message))
            .withButton(getString(R.string.retry)) { viewModel.setup(config) }
            .bindView(screen.emptyState.root)
    }

    /**
     * No button is added, so this state has no way to reload.
     */
    fun showEmptyState() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.empty_icon)
            .withTitle(getString(TR.string.empty_title))
            .bindView(screen.emptyState.root)
    }

    companion object {
        /**
         * A null profileName is passed into the config as is; bundleOf accepts the config only if
         * its type can be stored in a Bundle.
         */
        fun newInstance(profileId: String, profileName: String?): VkProfileMusicFragment {
            return VkProfileMusicFragment().apply {
                arguments = bundleOf(KEY_CONFIG to VkProfileMusicScreenConfig(profileId, profileName))
            }
        }

        private const val KEY_CONFIG = "key.config"
    }

}
