/*
 * Shows the details screen for one group: the group id arrives in the fragment arguments, the
 * ViewModel is set up with it once, and every state the ViewModel emits is drawn into either a
 * placeholder view or a list. The config is stored under "key.config" by newInstance and read
 * lazily by readConfig the first time onCreate needs it for setup. onCreate registers the state
 * subscription before it calls setup. A ScreenStateSwitcher toggles the visible views for each
 * state, the list adapter sends item clicks to handlers on the ViewModel's actionHandler, and
 * scrolling near the end of the list asks the ViewModel to load more.
 */
package com.galnorix.vmp.vk.group.details.ui.screen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher.State
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.fadeToolbarOnScroll
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.feature.monetization.ads.di.AdsDiComponentHolder
import com.galnorix.vmp.vk.group.details.ui.R
import com.galnorix.vmp.vk.group.details.ui.databinding.FragmentVkGroupDetailsBinding
import com.galnorix.vmp.vk.group.details.ui.di.VkGroupDetailsComponent
import com.galnorix.vmp.vk.group.details.ui.di.VkGroupDetailsComponentHolder
import com.galnorix.vmp.vk.group.details.ui.screen.adapter.VkGroupDetailsListAdapter

class VkGroupDetailsFragment : Fragment() {

    companion object {

        /**
         * The bundle key must match configKey in readConfig; if either one changes alone,
         * readConfig throws when the fragment is created.
         */
        fun newInstance(groupId: String) = VkGroupDetailsFragment().apply {
            arguments = bundleOf("key.config" to VkGroupDetailsScreenConfig(groupId))
        }

        private fun provideComponent(): VkGroupDetailsComponent {
            return VkGroupDetailsComponentHolder.instance.component
        }

        /**
         * API 33 and newer use the typed getParcelable, while older versions cast the result.
         * Missing arguments or a missing key both end in the IllegalArgumentException, which
         * crashes onCreate the first time config is read.
         */
        private fun readConfig(fragment: Fragment): VkGroupDetailsScreenConfig {
            val configKey = "key.config"

            val config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.arguments?.getParcelable(configKey, VkGroupDetailsScreenConfig::class.java)
            } else {
                // A value of another type counts as missing
                @Suppress("DEPRECATION")
                fragment.arguments?.getParcelable<Parcelable>(configKey) as? VkGroupDetailsScreenConfig
            }
            return config ?: throw IllegalArgumentException("Fragment requires $configKey argument")
        }

        /**
         * The views are fetched through lambdas each time a state is shown, not captured when the
         * switcher is built. The switcher lives as long as the fragment, so it always works on the
         * binding of the current view.
         */
        private fun createStateSwitcher(fragment: VkGroupDetailsFragment): ScreenStateSwitcher {
            return ScreenStateSwitcher(
                loadingFn = { fragment.stateViews },
                contentFn = { fragment.listViews }
            )
        }

        private val VkGroupDetailsFragment.stateViews: List<View>
            get() = singletonList(binding.placeholderScreen.root)

        private val VkGroupDetailsFragment.listViews: List<View>
            get() = singletonList(binding.listScreen.root)

        /**
         * Built once per fragment instance through the lazy listAdapter and reused after the view
         * is recreated. Building it reads viewModel, so the ViewModel is created here if nothing
         * has created it yet.
         */
        private fun createListAdapter(fragment: VkGroupDetailsFragment): VkGroupDetailsListAdapter {
            return VkGroupDetailsListAdapter(
                adItemAdapterDelegates = AdsDiComponentHolder.instance.component.adsManager.networks,
                onFollowButtonClick = fragment.viewModel.actionHandler::onFollowButtonClick,
                onMusicCardClick = fragment.viewModel.actionHandler::openGroupMusic,
                trackClickListener = fragment.viewModel.actionHandler.trackClickHandler,
                onLikeClick = fragment.viewModel.actionHandler.likeClickAction::likePost,
                onPlaylistClick = fragment.viewModel.actionHandler.playlistAttachmentClickAction::onPlaylistAttachmentClick
            )
        }
    }

    private val component by lazy { provideComponent() }

    private val binding by viewBinding(FragmentVkGroupDetailsBinding::bind)

    /**
     * The factory comes from the lazily fetched component, so the DI holder is read the first time
     * the ViewModel is needed.
     */
    private val viewModel by viewModels<VkGroupDetailsViewModel>(factoryProducer = component::viewModelFactory)

    /**
     * Read only when setup runs; an instance that finds the ViewModel already set up never reads
     * its arguments.
     */
    private val config by lazy { readConfig(this) }

    private val listAdapter by lazy { createListAdapter(this) }
    private val stateSwitcher by lazy { createStateSwitcher(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeToData()

        // Runs on first creation and after the process was recreated. A fragment recreated in the
        // same process keeps the state already in its ViewModel instead of loading again.
        if (!viewModel.isSetUp) viewModel.setup(config)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_vk_group_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
    }

    private fun setupList() {
        with(binding.listScreen.root) {
            applyCaptionBarPadding()
            layoutManager = LinearLayoutManager(requireContext())
            adapter = listAdapter
            // Keeps up to five off-screen item views that can be reused without rebinding.
            setItemViewCacheSize(5)
            // loadMoreIfNeeded is passed as a callback, and deciding whether another page is
            // actually needed is left to the ViewModel.
            runWhenNearEnd(onNear = viewModel::loadMoreIfNeeded)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar.toolbar) {
            setupNavigation(true, viewModel::navigateBack)
            // The toolbar's fade follows the scroll of the same list that setupList configures.
            fadeToolbarOnScroll(binding.listScreen.root)
            applyPaddingConsumingInsets()
        }
    }

    private fun subscribeToData() {
        viewModel.stateFlow.collectWithLifecycle(this, ::handleState)
    }

    /**
     * Loading and Error only switch the visible views. Content also updates the toolbar title,
     * resolved against the current context, and the list items.
     */
    private fun handleState(state: VkGroupDetailsScreenState) {
        when (state) {
            is VkGroupDetailsScreenState.Loading -> stateSwitcher.showState(State.Loading())
            is VkGroupDetailsScreenState.Content -> {
                stateSwitcher.showState(State.Content)
                binding.toolbar.toolbar.title = state.screenTitle.resolve(requireContext())
                // The items are replaced as a whole, so each Content state must carry the full
                // list that should be shown.
                listAdapter.items = state.content
            }

            is VkGroupDetailsScreenState.Error -> stateSwitcher.showState(State.Error)
        }
    }
}
