/*
 * Shows one catalog section screen (general, explore or music updates) as a list fed by a view
 * model, switching between loading, content, empty and error views. The screen config travels in
 * the fragment arguments, packed by newInstance and read back lazily by readConfig. onCreate
 * passes that config to the view model and subscribes to screenState with the STARTED state given
 * to collectWithLifecycle. onViewCreated wires the toolbar, the paged list and the error view's
 * retry button. Each emitted state then picks which view the ScreenStateSwitcher shows, and the
 * Loading state also swaps the placeholder layout.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R as CommonR
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.vk.catalog.section.ui.R
import com.galnorix.vmp.vk.catalog.section.ui.databinding.FragmentCatalogSectionBinding
import com.galnorix.vmp.vk.catalog.section.ui.screen.CatalogSectionScreenState.ScreenType
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.CatalogSectionListAdapter
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection

class CatalogSectionFragment: Fragment(), MainPageFragment {

    /**
     * The when covers every Section value with no else branch, so a new Section value will not
     * compile until it is mapped to a Page here.
     */
    override val page: MainPageFragment.Page
        get() = when (config.section) {
            VkCatalogSectionDirection.Section.GENERAL -> MainPageFragment.Page.GENERAL
            VkCatalogSectionDirection.Section.EXPLORE -> MainPageFragment.Page.EXPLORE
            VkCatalogSectionDirection.Section.UPDATES -> MainPageFragment.Page.MUSIC_UPDATES
        }

    private val binding by viewBinding(FragmentCatalogSectionBinding::bind)

    private val viewModel by viewModels<CatalogSectionViewModel> { createViewModelFactory() }
    /**
     * The first read happens in onCreate through viewModel.setup, so a fragment created without
     * the argument fails there.
     */
    private val config: CatalogSectionScreenConfig by lazy { readConfig() }

    /**
     * Lazy because the click listeners come from viewModel, which can only be obtained once the
     * fragment is attached.
     */
    private val adapter: CatalogSectionListAdapter by lazy { createAdapter() }
    private val router: GlobalRouter = RoutingComponentHolder.router

    /**
     * Lazy, and the view lookups it receives read binding only when a state is shown, not when the
     * switcher is built.
     */
    private val stateSwitcher: ScreenStateSwitcher by lazy { createStateSwitcher() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setup(config)
        subscribeToData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_catalog_section, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun subscribeToData() {
        viewModel.screenState
            .collectWithLifecycle(this, ::handleState, Lifecycle.State.STARTED)
    }

    private fun handleState(state: CatalogSectionScreenState) = when (state) {
        is CatalogSectionScreenState.Loading -> {
            // The placeholder inside the container is chosen per screen type, so the loading
            // skeleton matches the section being loaded.
            setContainerLayout(state.screenType)
            showState(ScreenStateSwitcher.State.Loading())
        }

        is CatalogSectionScreenState.Content -> {
            showState(ScreenStateSwitcher.State.Content)
            // The list becomes visible before its items are replaced.
            adapter.items = state.items
        }
        is CatalogSectionScreenState.Empty -> {
            // Only MUSIC_UPDATES fills the empty view; for the other types the empty view is shown
            // with whatever it already holds.
            showEmptyState(state.screenType)
            showState(ScreenStateSwitcher.State.Empty)
        }

        is CatalogSectionScreenState.Error -> {
             // The error view was configured once in setupErrorView, so it already carries the
             // retry button.
             showState(ScreenStateSwitcher.State.Error)
        }
    }

    private fun setupViews() {
        setupToolbar()
        setupContentList()
        setupErrorView()
    }

    private fun setContainerLayout(screenType: CatalogSectionScreenState.ScreenType) {
        val layoutRes = when (screenType) {
            ScreenType.GENERAL -> R.layout.catalog_section_general
            ScreenType.EXPLORE -> R.layout.catalog_section_explore
            ScreenType.MUSIC_UPDATES -> R.layout.catalog_section_updates
        }
        // Inflating without attaching and then clearing the container makes each Loading state
        // replace the previous placeholder instead of stacking another one.
        val root = layoutInflater.inflate(layoutRes, binding.container, false)
        binding.container.removeAllViews()
        binding.container.addView(root)
    }

    private fun showEmptyState(screenType: ScreenType) = when (screenType) {
        ScreenType.MUSIC_UPDATES -> setupMusicUpdatesEmptyView()
        else -> {}
    }

    private fun setupMusicUpdatesEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(CommonR.drawable.ic_updates_empty)
            .withTitle(getString(R.string.empty_updates_title))
            .withMessage(getString(R.string.empty_updates_message))
            .bindView(binding.emptyState.root)
    }

    private fun setupErrorView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(CommonR.drawable.ic_error)
            .withTitle(getString(CommonR.string.error_title))
            .withMessage(getString(CommonR.string.error_message))
            .withButton(getString(R.string.retry)) { onRetryClicked(it) }
            .bindView(binding.emptyStateAlt.root)
    }

    private fun onRetryClicked(view: View) {
        // Retry reruns setup with the same config; the clicked view is not used.
        viewModel.setup(config)
    }

    private fun setupToolbar() = with(binding.toolbar) {
        // The title is a TextResource, so it is resolved against the context only when the toolbar
        // is built.
        toolbar.setTitle(config.title.resolve(requireContext()))
        toolbar.applyPaddingConsumingInsets()
        toolbar.setupNavigation {
            navigateBack()
        }
        // The toolbar is tied to the list that setupContentList configures right after.
        toolbar.setupWithRecyclerView(binding.listScreen.root)
    }

    private fun setupContentList() = with(binding.listScreen.root) {
        applyCaptionBarPadding()
        adapter = this@CatalogSectionFragment.adapter
        layoutManager = LinearLayoutManager(requireContext())
        // Paging: the view model is asked for the next page whenever scrolling nears the end of
        // the list.
        runWhenNearEnd { viewModel.loadMore() }
    }

    private fun showState(state: ScreenStateSwitcher.State) {
        stateSwitcher.showState(state)
    }

    private fun navigateBack() {
        // Back returns to the router's root screen rather than popping a single step.
        router.backToRoot()
    }

    /**
     * Loading shows the placeholder container, Content the list, Empty and Error their own
     * EmptyViewHelper views; each lookup returns a single view.
     */
    private fun createStateSwitcher() = ScreenStateSwitcher(
        loadingFn = ::getContainerViews,
        contentFn = ::getContentViews,
        emptyFn = ::getEmptyViews,
        errorFn = ::getErrorViews
    )

    private fun getContainerViews() = singletonList(binding.container)
    private fun getContentViews() = singletonList(binding.listScreen.root)
    private fun getEmptyViews() = singletonList(binding.emptyState.root)
    private fun getErrorViews() = singletonList(binding.emptyStateAlt.root)

    private fun readConfig(): CatalogSectionScreenConfig {
        // On API 33 and above the typed getParcelable overload is used; older releases fall back
        // to the untyped call plus a safe cast.
        val arg: CatalogSectionScreenConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(CONFIG_KEY, CatalogSectionScreenConfig::class.java)
        } else {
            // An argument of another type is treated as missing
            arguments?.getParcelable<Parcelable>(CONFIG_KEY) as? CatalogSectionScreenConfig
        }
        // A missing or mistyped argument ends in an IllegalArgumentException naming the key.
        return requireNotNull(arg) { "Fragment requires $CONFIG_KEY argument" }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = CatalogSectionViewModel.Factory()


    private fun createAdapter(): CatalogSectionListAdapter {
        // Track list and playlist list clicks go to the view model itself; every other block uses
        // a handler the view model exposes.
        return CatalogSectionListAdapter(
            bannerBlockClickListener = viewModel.bannerClickHandler,
            followingUpdatesBlockClickListener = viewModel.followingUpdatesClickHandler,
            generatedPlaylistBlockClickListener = viewModel.generatedPlaylistClickHandler,
            trackListBlockClickListener = viewModel,
            playlistListBlockClickListener = viewModel,
            vibeBlockClickListener = viewModel.vibeClickHandler,
            recommendedPlaylistsBlockClickListener = viewModel.recommendedPlaylistClickHandler
        )
    }


    companion object {

        private const val CONFIG_KEY = "key.config"

        /**
         * The config is stored in the arguments bundle, which the fragment manager restores after
         * recreation, so readConfig finds it again under the same key.
         */
        fun newInstance(
            title: TextResource,
            section: VkCatalogSectionDirection.Section
        ): CatalogSectionFragment = CatalogSectionFragment().apply {
            arguments = bundleOf(
                CONFIG_KEY to CatalogSectionScreenConfig(
                    title = title,
                    section = section
                )
            )
        }
    }
}
