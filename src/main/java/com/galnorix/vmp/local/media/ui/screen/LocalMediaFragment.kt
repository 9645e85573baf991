/*
 * Shows the local media track list with a search row, drag reordering, multi-selection and
 * loading, content, empty and error states. Screen state from the view model reaches handleState,
 * which switches the visible view and feeds the adapter. Effects such as MoveItemInList go
 * straight to the adapter. Drag gestures from itemTouchHelper become TrackItemReordering intents
 * for the view model. Data subscriptions start in onCreate, and views are wired in onViewCreated
 * through setupViews.
 */
package com.galnorix.vmp.local.media.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionMenu
import com.galnorix.vmp.common.ui.components.selection.ext.attachToRecyclerView
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.decorator.SpacerDecorator
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemDiffCallback
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyStatusBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapterCollector
import com.galnorix.vmp.local.media.ui.databinding.FragmentLocalMediaBinding
import com.galnorix.vmp.local.media.ui.di.LocalMediaUiComponentHolder
import com.galnorix.vmp.local.media.ui.screen.adapter.LocalMediaListAdapter

internal class LocalMediaFragment : MvvmFragment<FragmentLocalMediaBinding, LocalMediaViewModel>() {

    /**
     * The holder's component is cast to MvvmComponent so that its viewModelFactory can build the
     * view model below.
     */
    override val component = LocalMediaUiComponentHolder.component as MvvmComponent

    override val viewModel by viewModels<LocalMediaViewModel>(factoryProducer = component::viewModelFactory)

    val screen by viewBinding(FragmentLocalMediaBinding::bind)

    private val router = RoutingComponentHolder.getGlobalRouter()

    /**
     * Built on first call to value, which happens in handleState; its lambdas read view bindings,
     * so it must not be built before the view exists.
     */
    private val stateSwitcher = lazyNone { createStateSwitcher() }

    /**
     * Lazy because createListAdapter reads viewModel and moveItemHandler, which are only used once
     * the adapter is first needed.
     */
    private val listAdapter by lazy { createListAdapter() }

    /**
     * Passed to every item delegate; when a track row asks to move, the drag is started by hand,
     * because the helper has long-press dragging off. itemTouchHelper is declared below but is
     * only read when onMoveItem runs, after construction.
     */
    private val moveItemHandler = object : ItemTrackViewHolder.MoveItemHandler {
        override fun onMoveItem(
            viewHolder: RecyclerView.ViewHolder,
            item: ItemTrackUi
        ) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    /**
     * Swipe and long-press are both off, so drags start only through moveItemHandler. Drops are
     * allowed only over track holders, so rows of other types, such as the search row, are never
     * drop targets.
     */
    private val itemTouchHelper = ItemTouchHelper(
        CommonSwipeAndDragHelper(
            longPressEnabled = false,
            swipeEnabled = false,
            canDropOver = { _, target -> target is ItemTrackViewHolder },
            onAction = ::handleDragAction,
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not once per view, so a recreated view does not add
        // extra collectors.
        subscribeToData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLocalMediaBinding = FragmentLocalMediaBinding.inflate(inflater, container, false)

    /**
     * Holds the last top-spacing decoration so that applyListTopPadding can remove it before
     * adding a new one.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null

    private fun setupRecyclerView() = with(screen.listScreen.root) {
        applyCaptionBarPadding()

        layoutManager = LinearLayoutManager(requireContext())
        adapter = listAdapter

        // Collapse the search field as soon as the user starts dragging the list
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On drag start, focus leaves the search field. The lookup returns null when no
                // search holder is found, and then nothing happens.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val searchHolder =
                        listAdapter.findSearchViewHolder(recyclerView)
                    searchHolder?.binding?.root?.clearFocus()
                }
            }
        })

        // Clears old decorations so that running setup again on the same list does not stack
        // spacers. For example, position 0 gets 16 dp of vertical space and every later row gets 8
        // dp.
        removeAllItemDecorations()
        addItemDecoration(SpacerDecorator(
            vertical = { position -> resources.dpToPx(if (position == 0) 16 else 8).toInt() },
        ))

        itemTouchHelper.attachToRecyclerView(this)
    }

    private fun setupMultiSelectionMenu() {
        // The menu follows the view model's selection controller state and events and is tied to
        // the view lifecycle, not the fragment's.
        MultiSelectionMenu(
            parentView = requireView(),
            lifecycleOwner = viewLifecycleOwner,
            state = viewModel.multiSelectionFacade.selectionController.state,
            events = viewModel.multiSelectionFacade.selectionController.events
        ).attachToRecyclerView(
            recyclerView = screen.listScreen.root,
            extraPadding = resources.getDimension(R.dimen.multi_selection_menu_offset)
        )
    }

    private fun setupToolbar(): Unit = with(screen.toolbar.toolbar) {
        title = getString(com.galnorix.vmp.local.media.ui.R.string.local_media_title)
        setupNavigation(true, router::goBack)
        // The toolbar reports a top padding value, which becomes a top spacer on the first list
        // row.
        setupWithRecyclerView(screen.listScreen.root, this@LocalMediaFragment::applyListTopPadding)
        applyStatusBarPadding()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupMultiSelectionMenu()
        setupEmptyView()
    }

    private fun subscribeToData() {
        viewModel.screenState
            .collectWithLifecycle(this, collector = { state -> handleState(state) })
        viewModel.effects.collectWithLifecycle(this, collector = { effect -> handleEffect(effect) })
    }

    /**
     * Error only switches the visible view and leaves the adapter's current items in place. Empty
     * clears the items so that no stale rows remain behind the empty view.
     */
    private fun handleState(state: LocalMediaScreenState) = when (state) {
        is LocalMediaScreenState.Loading -> {
            stateSwitcher.value.showState(ScreenStateSwitcher.State.Loading())
        }
        is LocalMediaScreenState.Content -> {
            stateSwitcher.value.showState(ScreenStateSwitcher.State.Content)
            listAdapter.setItems(state.content)
        }
        is LocalMediaScreenState.Empty -> {
            stateSwitcher.value.showState(ScreenStateSwitcher.State.Empty)
            listAdapter.setItems(emptyList())
        }
        is LocalMediaScreenState.Error -> {
            stateSwitcher.value.showState(ScreenStateSwitcher.State.Error)
        }
    }

    private fun handleEffect(effect: LocalMediaScreenEffect) = when (effect) {
        is LocalMediaScreenEffect.MoveItemInList -> {
            // Only tells the adapter that a row moved, with positions chosen by the view model, so
            // the move is animated without a full item refresh.
            listAdapter.notifyItemMoved(effect.oldPosition, effect.newPosition)
        }
    }

    private fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_empty_state)
            .withTitle(getString(R.string.empty_state_title))
            .withMessage(getString(com.galnorix.vmp.local.media.ui.R.string.local_media_empty_message))
            .bindView(screen.emptyState.root)
    }

    // Replaces the previous top spacing so only the latest one is applied
    private fun applyListTopPadding(paddingTopPx: Int) {
        // For example, with paddingTopPx = 48, row 0 gets 48 px of top space and every other row
        // gets 0.
        val decoration = SpacerDecorator(
            top = { position ->
                when { position == 0 -> paddingTopPx; else -> 0 }
            },
        )
        screen.listScreen.root.apply {
            // Without this removal, each call would add another spacer, and the top gaps would add
            // up.
            itemDecoration?.let { removeItemDecoration(it) }
            itemDecoration = decoration
            addItemDecoration(decoration)
        }
    }

    /**
     * Start, Move and End map one to one onto reordering intents. Move carries both positions and
     * End carries only the final one. Swipe is ignored because swiping is turned off on the
     * helper.
     */
    private fun handleDragAction(action: CommonSwipeAndDragHelper.DragAction) {
        when (action) {
            is CommonSwipeAndDragHelper.DragAction.Start -> {
                dispatchIntent(LocalMediaScreenIntent.TrackItemReordering.Start)
            }
            is CommonSwipeAndDragHelper.DragAction.Move -> {
                dispatchIntent(LocalMediaScreenIntent.TrackItemReordering.Moved(
                    oldPosition = action.oldPosition,
                    newPosition = action.newPosition,
                ))
            }
            is CommonSwipeAndDragHelper.DragAction.End -> {
                dispatchIntent(LocalMediaScreenIntent.TrackItemReordering.End(
                    position = action.position
                ))
            }
            is CommonSwipeAndDragHelper.DragAction.Swipe -> {}
        }
    }

    private fun createListAdapter(): LocalMediaListAdapter {
        // Each provider supplies one delegate, and every delegate shares the same click handler
        // and move handler.
        val adapters = LocalMediaItemUiAdapterCollector.getProviders()
        val delegates = adapters.map {
            it.createDelegate(
                clickListener = viewModel.listItemClickHandler,
                moveHandler = moveItemHandler,
            )
        }
        // Providers without an itemCallback are skipped, and the set drops any duplicate callbacks
        // before they are combined.
        val diffCallback = GenericItemDiffCallback(
            adapters.mapNotNull { it.itemCallback }.toSet()
        )

        return LocalMediaListAdapter(
            searchQueryChangeListener = viewModel::setSearchQuery,
            shuffleAllClick = viewModel.listItemClickHandler::playAll,
            delegates = delegates,
            diffCallback = diffCallback,
        )
    }

    /**
     * Each state maps to the single root view it shows. Only loading, content and empty views are
     * given here.
     */
    private fun createStateSwitcher() =
        ScreenStateSwitcher(
            loadingFn = { singletonList(screen.placeholder.root) },
            contentFn = { singletonList(screen.listScreen.root) },
            emptyFn = { singletonList(screen.emptyState.root) },
        )

    /**
     * Every user intent from this screen passes through the view model's handleIntent.
     */
    private fun dispatchIntent(intent: LocalMediaScreenIntent) = viewModel.handleIntent(intent)
}
