/*
 * Shows a list of local media with a search row, a shuffle-all action, drag-to-reorder, a
 * multi-selection menu, and a switch between progress, list and placeholder views. State and
 * effect flows from the view model are collected from onCreate, while views are wired in
 * onViewCreated. Each screen state picks which view group is visible and what the adapter holds.
 * Effects set the search query, move rows, or scroll to and highlight a row. Drag events from the
 * ItemTouchHelper are turned into ListChange intents for the view model.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.time.Duration.Companion.seconds

class LocalMediaFragment : ViewBindingFragment<FragmentLocalMediaBinding, LocalMediaViewModel>() {

    /**
     * Read at construction; the viewModels delegate below resolves lazily, so this provider is
     * already set when the factory is first requested.
     */
    override val viewModelFactoryProvider: ViewModelFactoryProvider = LocalMediaComponentHolder.get()

    override val viewModel: LocalMediaViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    private val screen by viewBinding(FragmentLocalMediaBinding::bind)

    private val router = NavigationHolder.router()

    /**
     * Remembers the decoration added by applyListTopPadding so the next call can remove it first;
     * it is null until that first call.
     */
    private var listPaddingAdapter: RecyclerView.ItemDecoration? = null

    /**
     * Lazy because it reads viewModel and listItemClickHandler, which is declared further down and
     * would still be null if this were built during construction.
     */
    private val mediaListAdapter: LocalMediaListAdapter by lazy {
        val sections = LocalMediaSections.all()
        LocalMediaListAdapter(
            viewModel::onSearchQueryChanged,
            viewModel.listActions::onShuffleAllClick,
            sections.map { it.createDelegate(viewModel.listActions, listItemClickHandler) },
            ItemViewTypes(
                buildSet {
                    // Only sections that declare a view type contribute one, and the search row
                    // type is always added; the set drops duplicates.
                    addAll(sections.mapNotNull { it.viewType })
                    add(SearchItemViewType)
                }
            )
        )
    }

    /**
     * A click on a row starts a drag on its holder instead of opening the item.
     */
    private val listItemClickHandler = object : DraggableViewHolder.LocalMediaListItemClickHandler {
        override fun onItemClick(viewHolder: RecyclerView.ViewHolder, item: MediaItem) {
            dragCallbackHelper.startDrag(viewHolder)
        }
    }

    /**
     * A move is allowed only when the target holder is a DraggableViewHolder, and every drag
     * action is passed on to handleDragAction.
     */
    private val dragCallbackHelper = ItemTouchHelper(
        CommonSwipeAndDragHelper(
            false,
            false,
            true,
            true,
            { _, target -> target is DraggableViewHolder },
            ::handleDragAction
        )
    )

    /**
     * Lazy because the lambdas reach into binding views that exist only after the view is created;
     * the groups are progress, list and placeholder in that order.
     */
    private val toolbarLazy by unsafeLazy {
        ScreenStateSwitcher(
            { listOf(screen.progress.root) },
            { listOf(screen.recycler.root) },
            { listOf(screen.placeholder.root) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as lifecycle owner, not viewLifecycleOwner.
        observeStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLocalMediaBinding {
        return FragmentLocalMediaBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
        setupScrollUpButton()
        // Runs last, after the recycler has its adapter and layout manager, because the menu
        // attaches to that recycler.
        observeEffects()
    }

    private fun setupToolbar() {
        val toolbar = screen.toolbar.toolbar
        toolbar.title = getString(MainR.string.local_media_title)
        toolbar.setupBackNavigation(true, router::back)
        // The toolbar reports a top padding for the list, which applyListTopPadding turns into a
        // decoration.
        toolbar.bindToScrollingList(screen.recycler.root, ::applyListTopPadding)
        toolbar.applyStatusBarPadding()
    }

    private fun setupList() {
        val recycler = screen.recycler.root
        recycler.applyNavigationBarPadding()
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = mediaListAdapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hide the search keyboard once the user starts dragging the list
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mediaListAdapter.findSearchViewHolder(recycler)?.binding?.root?.hideKeyboard()
                }
            }
        })
        recycler.setupListDefaults()
        recycler.addItemDecoration(
            SpacingDecoration(
                { recycler.resources.dpToPx(8) },
                { recycler.resources.dpToPx(16) },
                { it == 0 }
            )
        )
        // Attached after the adapter is set, so drags act on the adapter's rows.
        dragCallbackHelper.attachToRecyclerView(recycler)
    }

    fun setupScrollUpButton() {
        val fab = screen.fab
        fab.applyNavigationBarMargin()
        fab.setupWithRecyclerView(screen.recycler.root)
    }

    fun observeEffects() {
        MultiSelectionMenu(
            requireView(),
            viewLifecycleOwner,
            viewModel.multiSelection.menu.state,
            viewModel.multiSelection.menu.actions,
        ).attach(screen.recycler.root, resources.getDimension(MainR.dimen.menu_offset))
    }

    private fun observeStates() {
        viewModel.screenState.collectWithLifecycle(this, ::handleState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    /**
     * The Search state shows a dialog, switches to the Error view and clears the list.
     */
    fun handleState(state: LocalMediaScreenState) {
        when (state) {
            is LocalMediaScreenState.Loading -> {
                toolbarLazy.setState(ScreenStateSwitcher.State.Loading())
            }

            is LocalMediaScreenState.Content -> {
                toolbarLazy.setState(ScreenStateSwitcher.State.Content)
                mediaListAdapter.setItems(state.items)
            }

            is LocalMediaScreenState.Empty -> {
                toolbarLazy.setState(ScreenStateSwitcher.State.Empty)
            }

            is LocalMediaScreenState.Search -> {
                showSearchDialog(state)
                toolbarLazy.setState(ScreenStateSwitcher.State.Error)
                mediaListAdapter.setItems(emptyList())
            }
        }
    }

    fun handleEffect(effect: LocalMediaScreenEffect) {
        when (effect) {
            is LocalMediaScreenEffect.SetSearchQuery -> {
                binding.recycler.root.findSearchViewHolder()?.setQuery(effect.query)
            }

            is LocalMediaScreenEffect.MoveItem -> {
                // Typed as the base adapter so notifyItemMoved is called directly; this only
                // animates the move and does not change the adapter's items.
                val adapter: RecyclerView.Adapter<*> = mediaListAdapter
                adapter.notifyItemMoved(effect.from, effect.to)
            }

            is LocalMediaScreenEffect.ScrollToItem -> {
                val recycler = binding.recycler.root
                if (effect.clearSearchFocus) {
                    recycler.findSearchViewHolder()?.binding?.root?.hideKeyboard()
                }
                // Posted so the scroll runs after any pending layout. The offset puts the target
                // 256dp below the top of the list.
                recycler.post {
                    val manager = recycler.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(effect.position, recycler.resources.dpToPx(256))
                    if (effect.highlight) {
                        // Wait for the scroll to lay out the target item before highlighting it
                        recycler.post {
                            recycler.layoutManager?.findViewByPosition(effect.position)
                                ?.highlight(duration = 0.5.seconds)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each drag action maps one-to-one onto a ListChange intent, keeping Start, Move and Drop in
     * the order the helper reports them.
     */
    private fun handleDragAction(action: CommonSwipeAndDragHelper.DragAction) {
        when (action) {
            is CommonSwipeAndDragHelper.DragAction.Start -> sendIntent(LocalMediaIntent.ListChange.Start)
            is CommonSwipeAndDragHelper.DragAction.Move -> sendIntent(LocalMediaIntent.ListChange.Move(action.from, action.to))
            is CommonSwipeAndDragHelper.DragAction.Drop -> sendIntent(LocalMediaIntent.ListChange.Drop(action.position))
        }
    }

    fun sendIntent(intent: LocalMediaIntent) {
        viewModel.onIntent(intent)
    }

    fun showSearchDialog(searchState: LocalMediaScreenState.Search) {
        messageDialog(requireContext())
            .setTitle(searchState.title)
            .setMessage(searchState.message)
            .setButtonText(getString(CommonR.string.search_title))
            .show(screen.placeholder.root)
    }

    /**
     * For example, a padding of 24 gives position 0 a top offset of 24 and every other position 0.
     * The old decoration is removed first so repeated calls replace the padding rather than stack
     * it.
     */
    fun applyListTopPadding(padding: Int) {
        // Only the first item gets the top padding
        val decoration = SpacingDecoration(top = { position -> if (position != 0) 0 else padding })
        with(screen.recycler.root) {
            listPaddingAdapter?.let { removeItemDecoration(it) }
            listPaddingAdapter = decoration
            addItemDecoration(decoration)
        }
    }
}
