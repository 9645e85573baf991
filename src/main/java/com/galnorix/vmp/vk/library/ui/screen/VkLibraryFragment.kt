/*
 * Shows a library screen as a two-column grid of blocks and tracks, and switches between loading
 * placeholder, list and error views. onCreate subscribes handleState and handleEffect to the view
 * model's state and effect flows, and onViewCreated builds the toolbar, list, error view and
 * multi-selection menu. Dragging a track turns into reordering intents sent to the view model.
 * MoveItemInList effects then move rows in the adapter, while Content states replace the adapter's
 * items. Scrolling near the end asks the view model for the next page, and the toolbar's search
 * item opens the search screen.
 */
package com.galnorix.vmp.vk.library.ui.screen

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.style.SpanResource
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu
import com.galnorix.vmp.common.ui.components.selection.ext.attachToRecyclerView
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.decorator.ItemGridDecorator
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper.DragAction
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder.MoveItemHandler
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.vk.library.ui.R as LibraryR
import com.galnorix.vmp.vk.library.ui.databinding.VkFragmentLibraryBinding
import com.galnorix.vmp.vk.library.ui.di.VkLibraryComponentHolder
import com.galnorix.vmp.vk.library.ui.screen.adapter.LibraryListAdapter
import com.galnorix.vmp.vk.library.ui.screen.adapter.VkLibraryListSpanSizeLookup
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection

internal class VkLibraryFragment :
    MvvmFragment<VkFragmentLibraryBinding, VkLibraryViewModel>(),
    MainPageFragment {

    /**
     * Taken from the component holder's single instance; its viewModelFactory creates the view
     * model on the next line.
     */
    override val component: MvvmComponent = VkLibraryComponentHolder.instance.component

    override val viewModel: VkLibraryViewModel by viewModels { component.viewModelFactory }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VkFragmentLibraryBinding.inflate(inflater, container, false)

    /**
     * Lazy because trackMoveHandler is declared further down, and a plain initializer here would
     * run before that property is set.
     */
    private val listAdapter: LibraryListAdapter by lazy {
        LibraryListAdapter(
            blockOnClick = viewModel.blockClickHandler::onBlockClick,
            shuffleAllClick = viewModel::shuffleAll,
            trackClickListener = viewModel.trackClickHandler,
            trackMoveHandler = trackMoveHandler
        )
    }

    /**
     * Holds the current top-padding decoration so applyContentListTopPadding can swap it instead
     * of stacking a new one on each call.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Starts the ItemTouchHelper drag for the given holder; the second argument is ignored.
     */
    private val trackMoveHandler: MoveItemHandler = MoveItemHandler { viewHolder, _ ->
        itemTouchHelper.startDrag(viewHolder)
    }

    private val itemTouchHelper: ItemTouchHelper by lazyNone {
        ItemTouchHelper(swipeAndDragHelper)
    }

    /**
     * The predicate returns true only when the target holder is an ItemTrackViewHolder, and every
     * resulting drag action is routed to handleDragAction.
     */
    private val swipeAndDragHelper: CommonSwipeAndDragHelper by lazyNone {
        CommonSwipeAndDragHelper(
            false,
            false,
            true,
            true,
            { _, target -> target is ItemTrackViewHolder },
            ::handleDragAction
        )
    }

    /**
     * Maps each screen state to one root view: placeholder for loading, list for content,
     * empty-state layout for error.
     */
    private val screenStateSwitcher: ScreenStateSwitcher by lazy {
        ScreenStateSwitcher(
            loadingFn = { singletonList(binding.placeholderScreen.root) },
            contentFn = { singletonList(binding.listScreen.root) },
            errorFn = { singletonList(binding.emptyState.root) }
        )
    }

    /**
     * Subscriptions are made once per fragment instance; screen switching and list updates happen
     * in handleState and handleEffect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.uiState.collectWithLifecycle(this, ::handleState)

        viewModel.effectFlow.collectWithLifecycle(this, ::handleEffect)
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
        setupErrorView()
    }

    /**
     * Builds the error view, whose message is two strings joined by a newline. The text between a
     * pair of "<0>" markers becomes a link-coloured, bold, clickable span that calls
     * openLocalMedia.
     */
    private fun setupErrorView() {
        // Setup error Text
        val resource = TextResource.ofFormat(
            "%s\n%s",
            listOf(
                TextResource.ofResId(R.string.library_error_message),
                TextResource.ofResId(LibraryR.string.library_error_local_content)
            )
        )
        val text = resource.resolveToString(requireContext())
        // Finds the opening and closing markers; the second search starts just past the first
        // marker, which is three characters long.
        val startSpan = text.indexOf("<0>")
        val endSpan = text.indexOf("<0>", startSpan + 3)
        // Strips every marker, so the spans below must use positions in the shortened text.
        val textInner = text.replace("<0>".toRegex(), "").let(TextResource::ofText)

        // Converts the closing marker's index to an end index in the stripped text. Example: for
        // "Ab\n<0>Go<0>", start is 3 and the closing marker is at 8. The stripped text is
        // "Ab\nGo", and 8 − 3 = 5 ends the span right after "Go".
        val size = endSpan - 3

        val spannable = SpannableStringResource.of(textInner, listOf(
            SpannableStringResource.SpanData(
                style = SpanResource.colorSpan(ColorResource.ofAttrColorRes(R.attr.colorLink)),
                start = startSpan,
                end = size
            ),
            SpannableStringResource.SpanData(
                style = SpanResource.styleSpan(Typeface.BOLD),
                start = startSpan,
                end = size
            ),
            SpannableStringResource.SpanData(
                style = SpanResource.clickableSpan(viewModel::openLocalMedia),
                start = startSpan,
                end = size
            )
        ))

        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_empty_library)
            .withTitle(getString(R.string.error_title))
            .withStyledMessage(spannable.resolve(requireContext()))
            .withButton(getString(R.string.retry)) {
                // Retry asks the view model to reload.
                viewModel.refresh()
            }
            .bindView(binding.emptyState.root)
    }

    private fun setupList() = with(binding.listScreen.root) {
        adapter = listAdapter
        // Two columns; VkLibraryListSpanSizeLookup decides each item's width from its adapter view
        // type.
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            .apply {
                spanSizeLookup = VkLibraryListSpanSizeLookup(
                    spanCount,
                    listAdapter::getItemViewType
                )
            }
        layoutManager = gridLayoutManager

        // Clears any decorations already on the list so that running setup again does not stack
        // duplicates.
        removeAllItemDecorations()

        // Добавление декораторов

        addItemDecoration(
            ItemGridDecorator(
                spanCount = gridLayoutManager.spanCount,
                context = requireContext(),
                sidePadding = resources.dpToPx(16).toInt(),
                verticalSpace = resources.dpToPx(8).toInt(),
                innerSpace = resources.dpToPx(8).toInt(),
                forViewType = { pos -> pos == 0 }
            )
        )

        // Adds 8dp of top spacing wherever forViewType matches 1, alongside the grid decorator
        // above that matches 0.
        addItemDecoration(
            SpacerDecorator(
                top = { resources.dpToPx(8).toInt() },
                forViewType = { pos -> pos == 1 }
            )
        )

        // Attaching here lets trackMoveHandler's startDrag calls act on this list.
        itemTouchHelper.attachToRecyclerView(this)

        val nearEnd: () -> Unit = {
            viewModel.loadNextPageIfNeeded()
        }

        // Each time the list scrolls near its end, the view model is asked to load another page if
        // needed.
        runWhenNearEnd(onNear = nearEnd)

        applyCaptionBarPadding()
    }

    /**
     * Called by the toolbar's setupWithRecyclerView with a padding value. It gives that padding
     * only to items in span group 0, the first grid row. For example, if positions 0 and 1 each
     * take one column, both get it; if position 0 spans both columns, only position 0 does.
     */
    private fun applyContentListTopPadding(topPadding: Int) {
        val layoutManager = binding.listScreen.root.layoutManager as GridLayoutManager

        val spanCount = layoutManager.spanCount
        val spanSizeLookup = layoutManager.spanSizeLookup

        with(binding.listScreen.root) {
            // Top padding only for the items of the first row
            val decoration = SpacerDecorator(
                top = { position ->
                    if (position >= 0 && spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0) {
                        topPadding
                    } else {
                        0
                    }
                }
            )

            // Removes the previous padding decoration before adding the new one, so only one is
            // ever active.
            itemDecoration?.let(::removeItemDecoration)
            itemDecoration = decoration
            addItemDecoration(decoration)
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar

        // SetupMenu

        // Обновить title
        toolbar.title = getString(R.string.library)

        // Removes any existing search item before adding it, so repeated setup keeps a single
        // search entry.
        toolbar.menu.removeItem(LibraryR.id.menu_search)

        // Добавить пункт поиска
        val item =
            toolbar.menu.add(0, LibraryR.id.menu_search, Menu.NONE, getString(R.string.search))

        val iconNavigation =
            ResourcesCompat.getDrawable(toolbar.resources, LibraryR.drawable.ic_search, null)?.apply {
                // Tints the search icon with the theme's toolbar icon colour.
                setTint(ColorResource.ofAttrColorRes(R.attr.colorToolbarIcon).resolve(requireContext()))
            }

        item.icon = iconNavigation

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setOnMenuItemClickListener {
            // Opens search with a null argument; returning true marks the click as handled.
            viewModel.routingProvider.router.navigateTo(VkSearchDirection(null))
            true
        }

        // The navigation icon sends the router back.
        toolbar.setupNavigation(
            onClick = { viewModel.routingProvider.router.goBack() }
        )

        // Links the toolbar to the list and passes applyContentListTopPadding as the callback that
        // adjusts the list's top spacing.
        toolbar.setupWithRecyclerView(binding.listScreen.root, ::applyContentListTopPadding)

        toolbar.applyPaddingConsumingInsets()
    }

    /**
     * Converts drag callbacks into view-model intents. Swipes are ignored, and a move reports its
     * old and new adapter positions.
     */
    private fun handleDragAction(action: DragAction) {
        when (action) {
            is DragAction.Start -> {
                dispatchIntent(VkLibraryScreenIntent.TrackItemReordering.Start)
            }

            is DragAction.End -> {
                // End carries the position where the dragged item was dropped.
                dispatchIntent(VkLibraryScreenIntent.TrackItemReordering.End(action.position))
            }

            is DragAction.Swipe -> Unit

            is DragAction.Move -> {
                val intent = VkLibraryScreenIntent.TrackItemReordering.Moved(
                    oldPosition = action.oldPosition,
                    newPosition = action.newPosition
                )
                dispatchIntent(intent)
            }
        }
    }

    private fun handleEffect(action: VkLibraryScreenEffect) {
        when (action) {
            is VkLibraryScreenEffect.MoveItemInList -> {
                // Only tells the adapter a row moved; its item list changes only when a new
                // Content state arrives.
                listAdapter.notifyItemMoved(action.oldPosition, action.newPosition)
            }
        }
    }

    private fun handleState(state: VkLibraryScreenState) {
        when (state) {
            is VkLibraryScreenState.Content -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Content)

                // Replacing items is the only way new list data reaches the adapter.
                listAdapter.items = state.items
            }

            is VkLibraryScreenState.Loading -> {
                // Loading is built as a new instance on each call, while Content and Error are
                // used as single values.
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Loading())
            }

            is VkLibraryScreenState.Error -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }
        }
    }

    /**
     * Identifies this fragment as the library page among the main pages.
     */
    override val page = MainPageFragment.Page.LIBRARY

    private fun dispatchIntent(intent: VkLibraryScreenIntent) {
        viewModel.handleIntent(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up here because the binding and view exist at this point.
        setupViews()

        setupSelectionMenu()
    }

    /**
     * The menu follows the view lifecycle and is driven by the selection controller's state and
     * events. Attaching it to the list adds the selection_menu_offset dimension as extra padding.
     */
    private fun setupSelectionMenu() {
        MultiSelectionMenu(
            parentView = requireView(),
            lifecycleOwner = viewLifecycleOwner,
            state = viewModel.selectionFacade.controller.state,
            events = viewModel.selectionFacade.controller.events
        ).attachToRecyclerView(
            binding.listScreen.root,
            extraPadding = resources.getDimension(LibraryR.dimen.selection_menu_offset)
        )
    }

    companion object
}
