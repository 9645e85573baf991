/*
 * Shows one playlist's details screen: a header with title, owner, info fields and a cover, above
 * a searchable, paged track list with multi-selection. The screen config is read from the
 * arguments and passed to the view model in onCreate. After that the fragment only renders. It
 * collects screenState into handleState and effectFlow into handleAction. It turns clicks, search
 * queries, near-end scrolling and dialog dismissals into PlaylistDetailsScreenIntent values sent
 * through sendIntent. A bottom-sheet progress dialog is found by type in the parent fragment
 * manager and reports its dismissal through one shared callback.
 */
package com.galnorix.vmp.vk.playlist.ui.details

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R as CommonR
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.progress.BottomSheetProgressDialog
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu
import com.galnorix.vmp.common.ui.components.selection.ext.attachToRecyclerView
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.bindTitleFadeToAppBar
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.setAppBarOffset
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextOrHide
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.databinding.FragmentPlaylistDetailsBinding
import com.galnorix.vmp.vk.playlist.ui.databinding.ItemPlaylistDetailsInfoBinding
import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi
import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi.ActionButtonType
import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi.InfoField
import com.galnorix.vmp.vk.playlist.ui.di.VkPlaylistUiComponentHolder
import jp.wasabeef.blurry.Blurry

internal class PlaylistDetailsFragment : MvvmFragment<FragmentPlaylistDetailsBinding, PlaylistDetailsViewModel>() {

    /**
     * Holds the play button's default icon tint, read in initViews. bindActionButton reapplies it
     * after every icon change so each action icon keeps the layout's color. It stays 0 until
     * initViews runs.
     */
    private var iconColor: Int = 0

    override val viewModel by viewModels<PlaylistDetailsViewModel> { component.viewModelFactory }

    override val component: MvvmComponent = VkPlaylistUiComponentHolder.component

    /**
     * Requires the arguments to hold a PlaylistDetailsScreenConfig under SCREEN_CONFIG_KEY, as
     * newInstance stores it. It is read once, on first access in onCreate.
     */
    private val screenConfig by lazy {
        arguments?.get(SCREEN_CONFIG_KEY) as PlaylistDetailsScreenConfig
    }

    /**
     * Lazy on the fragment rather than the view, so the same adapter instance is attached again in
     * setupRecycler whenever the view is recreated.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * The view lists are given as lambdas, so binding is read when the switcher calls them rather
     * than when the switcher is built.
     */
    private val screenStateSwitcher by lazy { createScreenStateSwitcher() }

    /**
     * One shared instance, attached both to newly shown dialogs and to a dialog already present in
     * the fragment manager. Whichever dialog is dismissed reports OnProgressDialogDismissed to the
     * view model.
     */
    private val progressDialogCallback: BottomSheetProgressDialog.Callback =
        object : BottomSheetProgressDialog.Callback {
            override fun onDismiss() {
                sendIntent(PlaylistDetailsScreenIntent.OnProgressDialogDismissed)
            }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistDetailsBinding {
        return FragmentPlaylistDetailsBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup runs in onCreate, once per fragment instance, rather than on every view
        // recreation. The empty-state retry button calls it again with the same config.
        viewModel.setup(screenConfig)
        subscribeToData()

        // Восстанавливаем колбэк закрытия для уже показанного диалога
        findProgressDialog()?.callback = progressDialogCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Captured before any state is rendered, so bindActionButton always has the layout's
        // original tint to reapply.
        iconColor = binding.playButton.iconTint.defaultColor
        setupToolbar()
        setupClickListeners()
        setupRecycler()
        setupSelectionMenu()
        setupEmptyView()

        (binding.separator.background as? GradientDrawable)?.setDither(true)
        // Marking the title selected lets a marquee ellipsize animate, since marquee text only
        // scrolls while the view is selected or focused.
        binding.textPlaylistTitle.isSelected = true
    }

    private fun subscribeToData() {
        viewModel.screenState.collectWithLifecycle(this, ::handleState)
        viewModel.effectFlow.collectWithLifecycle(this, ::handleAction)
    }

    private fun setupSelectionMenu() {
        // The menu's state and events come from the view model's controller, while its views are
        // bound to viewLifecycleOwner. It is anchored to the track list with the common
        // selectionMenuMargin.
        MultiSelectionMenu(
            parentView = requireView(),
            lifecycleOwner = viewLifecycleOwner,
            state = viewModel.multiSelectionMenuControllerFacade.controller.state,
            events = viewModel.multiSelectionMenuControllerFacade.controller.events
        ).attachToRecyclerView(
            binding.rvPlaylist,
            resources.getDimension(CommonR.dimen.selectionMenuMargin)
        )
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        val router = viewModel.routingProvider.router

        // Back navigation goes through the view model's router instead of popping the fragment
        // manager directly.
        toolbar.setupNavigation(withBackButton = true) { router.goBack() }
        toolbar.bindTitleFadeToAppBar(binding.appBarLayout)
        toolbar.applyPaddingConsumingInsets()
    }

    private fun updateSearchView(isPlaylist: Boolean) {
        // Called on every Content state, so the hint and both listeners are set again each time.
        // The hint depends on whether the header describes a playlist.
        binding.viewPlaylistSearch.apply {
            setIconResource(CommonR.drawable.searchIcon)
            setHint(if (isPlaylist) R.string.searchHintPlaylist else R.string.searchHintTracks)
            setQueryChangeListener { sendIntent(PlaylistDetailsScreenIntent.OnSearchQueryChanged(it)) }
            setFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    // When the search field gains focus, the cover image's bottom edge is passed
                    // to setAppBarOffset, which moves the app bar relative to the cover.
                    binding.appBarLayout.setAppBarOffset(binding.coverImage.bottom)
                }
            }
        }
    }

    // --- RENDERING ---

    private fun handleState(state: PlaylistDetailsScreenState) {
        // Each branch first switches which view group is visible and then fills it. Error only
        // switches views and leaves any earlier bindings untouched.
        when (state) {
            is PlaylistDetailsScreenState.Content -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Content)
                showContent(state)
            }

            is PlaylistDetailsScreenState.Loading -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Loading())
                showLoading(state)
            }

            is PlaylistDetailsScreenState.Error -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }
        }
    }

    private fun showContent(contentState: PlaylistDetailsScreenState.Content) {
        // The title is a text resource, resolved against the current context on each render.
        binding.toolbar.toolbar.title = contentState.header.screenTitle.resolve(requireContext())

        bindHeader(contentState.header)
        // scrollToTop is forwarded, so the jump to the first item only happens for states that ask
        // for it.
        showTracks(contentState.trackList as List<BaseListItem>, contentState.scrollToTop)
        updateSearchView(contentState.header.isPlaylist)

        // The header may collapse only while real content is shown; showLoading pins it.
        setAppBarScrollEnabled(true)
    }

    /**
     * Fills the header with the plain title, owner name and cover carried by the loading state,
     * before the full header arrives.
     */
    private fun showLoading(loadingState: PlaylistDetailsScreenState.Loading) {
        setAppBarScrollEnabled(false)
        with(binding) {
            textPlaylistTitle.text = loadingState.title
            textPlaylistSubTitle.text = loadingState.ownerName
        }
        loadCover(loadingState.cover)
    }

    private fun showTracks(trackList: List<BaseListItem>, scrollOnSubmit: Boolean) {
        // The scroll sits in the completion callback of setItems, so it runs after the new list is
        // applied and targets its first item rather than the old one.
        adapter.setItems(trackList) {
            if (scrollOnSubmit) {
                binding.rvPlaylist.scrollToPosition(0)
            }
        }
    }

    private fun bindHeader(header: PlaylistHeaderUi) {
        with(binding) {
            textPlaylistTitle.setSpannableResource(header.title)
            textPlaylistSubTitle.setTextResourceOrHide(header.subTitle)
            textPlaylistInfo.setTextResourceOrHide(header.info)
            textPlaylistDescription.setTextOrHide(header.description)
            textFollowersCount.setTextResourceOrHide(header.followers)

            viewInfoTrackCount.bindInfoField(header.trackCountField)
            viewInfoDuration.bindInfoField(header.durationField)

            // An absent primary field becomes INVISIBLE, not GONE, so its space is kept and the
            // header layout does not shift.
            viewPrimaryInfoField.root.apply {
                if (header.primaryInfoField == null) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                    viewPrimaryInfoField.bindInfoField(header.primaryInfoField)
                }
            }

            // The subtitle is clickable only when the owner can be opened; otherwise it just shows
            // text.
            if (header.canOpenOwner) {
                textPlaylistSubTitle.setOnClickAction { sendIntent(PlaylistDetailsScreenIntent.OnSubTitleClick) }
            }

            viewPlaylistSearch.visibility = if (header.showSearchBar) View.VISIBLE else View.GONE
        }
        bindActionButton(header.actionButtonType)
        loadCover(header.coverUrl)
    }

    private fun bindActionButton(actionButtonType: ActionButtonType) {
        // The when is used as an expression over the enum, so it must cover all four types. A new
        // type will not compile until it is given an icon here.
        val iconSrc = when (actionButtonType) {
            ActionButtonType.EDIT -> R.drawable.editIcon
            ActionButtonType.LIKE -> R.drawable.likeIcon
            ActionButtonType.UNLIKE -> R.drawable.unlikeIcon
            ActionButtonType.ADD_TO_QUEUE -> R.drawable.addToQueueIcon
        }

        binding.playButton.apply {
            setIconResource(iconSrc)
            iconTint = ColorStateList.valueOf(iconColor)
        }
    }

    private fun loadCover(uri: String?) {
        // The current drawable is the placeholder, so a cover already shown, for example from the
        // loading state, stays until the new one arrives. A failed load shows coverPlaceholder.
        Glide.with(binding.coverImage)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().placeholder(binding.coverImage.drawable).error(R.drawable.coverPlaceholder))
            .into(object : BitmapImageViewTarget(binding.coverImage) {
                // Overriding onResourceReady replaces the target's default handling. The bitmap is
                // set directly on the cover, and a copy blurred with radius 15 is drawn into
                // iconImage.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.coverImage.setImageBitmap(resource)

                    Blurry.with(requireContext())
                        .radius(15)
                        .from(resource)
                        .into(binding.iconImage)
                }
            })

        // A null or empty uri delivers no bitmap, so the blurred image is cleared here; otherwise
        // the previous playlist's blur would remain.
        if (uri.isNullOrEmpty()) {
            binding.iconImage.setImageDrawable(null)
        }
    }

    private fun showLoadingDialog(title: TextResource) {
        // The tag is only a label; lookups go through findProgressDialog, which matches by type.
        BottomSheetProgressDialog.newInstance(title)
            .apply { callback = progressDialogCallback }
            .show(parentFragmentManager, "PlaylistDetailsProgressDialog")
    }

    /**
     * Returns the first BottomSheetProgressDialog among the parent manager's fragments, so at most
     * one dialog is tracked at a time.
     */
    private fun findProgressDialog(): BottomSheetProgressDialog? {
        return parentFragmentManager.fragments
            .find { it is BottomSheetProgressDialog }
            ?.let { it as BottomSheetProgressDialog }
    }

    private fun ItemPlaylistDetailsInfoBinding.bindInfoField(fieldUi: InfoField) {
        textPlaylistDetailsInfoValue.setTextResource(fieldUi.value)
        textPlaylistDetailsInfoDescription.setTextResource(fieldUi.description)
    }

    // --- HANDLERS ---

    private fun handleAction(effect: PlaylistDetailsScreenEffect) {
        when (effect) {
            is PlaylistDetailsScreenEffect.ShowLoadingDialog -> {
                // The check stops a second dialog from stacking when ShowLoadingDialog arrives
                // while one is already shown, for example after recreation.
                if (findProgressDialog() == null) showLoadingDialog(effect.title)
            }
            is PlaylistDetailsScreenEffect.HideLoadingDialog -> findProgressDialog()?.dismiss()
            is PlaylistDetailsScreenEffect.ScrollToTop -> binding.rvPlaylist.scrollToPosition(0)
        }
    }

    /**
     * The single path from view events to the view model.
     */
    private fun sendIntent(intent: PlaylistDetailsScreenIntent) {
        viewModel.handleIntent(intent)
    }

    // --- SETUP HELPERS ---

    private fun setupEmptyView() {
        // The retry button re-runs setup with the same config instead of sending an intent.
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.emptyPlaylistIcon)
            .withTitle(getString(R.string.emptyPlaylistTitle))
            .withMessage(getString(CommonR.string.emptyMessage))
            .withButton(getString(CommonR.string.retry)) { viewModel.setup(screenConfig) }
            .bindView(binding.emptyState.root)
    }

    /**
     * Each header button only forwards an intent; what the click does is decided by the view
     * model.
     */
    private fun setupClickListeners() {
        with(binding) {
            downloadButton.setOnClickListener { sendIntent(PlaylistDetailsScreenIntent.OnPlayNextClick) }
            playButton.setOnClickListener { sendIntent(PlaylistDetailsScreenIntent.OnPrimaryActionClick) }
            addButton.setOnClickListener { sendIntent(PlaylistDetailsScreenIntent.OnPlayClick) }
            shareButton.setOnClickListener { sendIntent(PlaylistDetailsScreenIntent.OnShuffleClick) }
            shuffleButton.setOnClickListener { sendIntent(PlaylistDetailsScreenIntent.OnMenuClick) }
        }
    }

    private fun setupRecycler() {
        binding.rvPlaylist.apply {
            applyCaptionBarPadding()
            adapter = this@PlaylistDetailsFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Starting a drag removes focus from the search field as soon as the user
                    // scrolls the list.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.viewPlaylistSearch.clearFocus()
                    }
                }
            })

            // Sends OnNearEnd once the list scrolls to within runWhenNearEnd's threshold of 20 of
            // its end.
            runWhenNearEnd(threshold = 20) { sendIntent(PlaylistDetailsScreenIntent.OnNearEnd) }
        }
    }

    // --- UI CONFIG ---

    private fun setAppBarScrollEnabled(isEnabled: Boolean) {
        // Switching between SCROLL_FLAG_SCROLL and SCROLL_FLAG_NO_SCROLL on the header layout
        // decides whether it collapses with the list. Loading pins it and Content releases it.
        val params = binding.headerLayout.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (isEnabled) {
            // Enable scroll
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        } else {
            // Disable all scroll
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    // --- FACTORY & PROVIDERS ---

    private fun createAdapter(): CommonAsyncDelegateAdapter {
        // Track rows send their clicks to the view model's handler. A second delegate renders
        // loading rows within the same list.
        val adapterDelegate = VkItemTrackUiAdapterDelegate(viewModel.trackListItemClickHandler)
        val loadingDelegate = ItemCommonLoadingAdapterDelegate()
        return CommonAsyncDelegateAdapter(
            listOf(adapterDelegate, loadingDelegate),
            VkItemTrackUiDiffCallback.toDiffCallback(),
        )
    }

    /**
     * Maps the loading, content and empty screen states to the groups of views each one uses.
     */
    private fun createScreenStateSwitcher() = ScreenStateSwitcher(
        loadingFn = {
            listOf(
                binding.headerButtons.root, binding.infoField1.root, binding.infoField2.root,
                binding.infoField3.root, binding.contentLayout, binding.spacer
            )
        },
        contentFn = {
            listOf(binding.group, binding.rvPlaylist, binding.viewPlaylistSearch)
        },
        emptyFn = {
            listOf(binding.emptyState.root)
        }
    )

    companion object {
        // Shared by newInstance, which writes the config, and screenConfig, which reads it back.
        private const val SCREEN_CONFIG_KEY: String = "key.screen_config"

        // Packs all six values into one PlaylistDetailsScreenConfig stored in the arguments.
        // Because it lives there, the fragment manager restores it together with the fragment.
        fun newInstance(
            id: String, ownerId: String, accessHash: String?,
            title: String?, ownerName: String?, cover: String?
        ): PlaylistDetailsFragment {
            return PlaylistDetailsFragment().apply {
                val config = PlaylistDetailsScreenConfig(id, ownerId, accessHash, title, ownerName, cover)
                arguments = bundleOf(SCREEN_CONFIG_KEY to config)
            }
        }
    }
}
