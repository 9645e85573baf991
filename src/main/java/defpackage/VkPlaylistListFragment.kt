/*
 * Shows a grid of playlists whose header (title, optional subtitle and section id) arrives as a
 * parcelable in the fragment arguments. In onCreate the view model is set up with that header, and
 * two state streams start being observed. handleState switches between the loading, content and
 * error views and passes items to the adapter. handleGridState changes the column count and the
 * toolbar action icon. The RecyclerView's grid, decoration, pagination and scroll listener are
 * attached once per view, and drag moves are sent to the view model before the adapter is told
 * about them.
 */
package defpackage

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.parcelize.Parcelize

class VkPlaylistListFragment : Fragment() {
    companion object {
        private const val HEADER_CONFIG_KEY = "key.config"

        /**
         * The header goes into the arguments bundle under HEADER_CONFIG_KEY, and config reads it
         * back under that same key.
         */
        fun newInstance(
            title: TextResource,
            subTitle: TextResource?,
            sectionId: String
        ): VkPlaylistListFragment {
            val config = HeaderConfig.Default(title, subTitle, sectionId)
            return VkPlaylistListFragment().apply {
                arguments = bundleOf(HEADER_CONFIG_KEY to config)
            }
        }
    }

    private val screen: FragmentVkPlaylistListBinding by viewBinding(FragmentVkPlaylistListBinding::bind)
    private val viewModel: PlaylistListViewModel by viewModels { PlaylistListViewModel.Factory() }

    /**
     * Read on first use, which is the viewModel.init call in onCreate, from the bundle that
     * newInstance filled.
     */
    private val config: HeaderConfig by lazy { requireParcelable(HEADER_CONFIG_KEY) }

    /**
     * The view lookups are lambdas, so the binding is only used when show is called, after the
     * view exists.
     */
    private val stateSwitcher: ScreenStateSwitcher by lazy {
        ScreenStateSwitcher(
            loadingViews = { viewsOf(screen.loading.root) },
            contentViews = { viewsOf(screen.recycler.root) },
            errorViews = { viewsOf(screen.error.root) },
        )
    }

    /**
     * Cleared in onDestroyView so that setupDragAndDrop attaches a new ItemTouchHelper to the next
     * view's RecyclerView instead of returning early.
     */
    private var swipeDragCallback: SwipeDragCallback? = null
    /**
     * Set by addPagination in setupRecycler and refreshed after each list the adapter accepts in
     * handleState.
     */
    private var refreshable: Refreshable? = null

    private val itemListener = object : ItemViewHolderListener {
        override fun onItemClick(item: PlaylistItem) {
            viewModel.onItemClick(item)
        }
    }
    private val adapter = PlaylistAdapter(itemListener)
    private val router: GlobalRouter = GlobalRouter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onViewCreated, so init runs once per fragment instance and
        // not again each time the view is recreated.
        viewModel.init(config)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_vk_playlist_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached from the old
        // RecyclerView here, and setupRecycler's null check starts from a clean view.
        screen.recycler.root.adapter = null
        swipeDragCallback = null
        super.onDestroyView()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
    }


    private fun setupRecycler() {
        val recycler = screen.recycler.root
        recycler.applyInsets()
        // If this RecyclerView already holds the adapter, its layout manager, decoration,
        // pagination and scroll listener are already attached, so adding them again would
        // duplicate them; insets above are still applied each time.
        if (recycler.adapter != null) return
        swipeDragCallback = null

        val context = this.context
        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 fills the whole row and every other type takes one column, so
                    // with 2 spans two ordinary items sit side by side.
                    return if (adapter.getItemViewType(position) == 0) spanCount
                    else 1
                }
            }
        }

        recycler.apply {
            this.layoutManager = layoutManager
            adapter = this@VkPlaylistListFragment.adapter

            applyRecyclerDefaults()

            addItemDecoration(
                ItemGridDecorator(
                    spanCount = 2,
                    itemSpacing = resources.dpToPx(16),
                    lineSpacing = resources.dpToPx(8),
                    edgeSpacing = resources.dpToPx(16),
                    isFullSpan = { position -> position == 1 },
                ),
            )

            refreshable = addPagination { viewModel.loadNextPage() }


            // Shrink the button once the list leaves the top, restore it back at the top
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The offset is measured from the top of the list: at 600 the button shrinks,
                    // at 300 nothing changes, and at 0 it extends, so anywhere from 1 to 550 it
                    // keeps whichever shape it last had.
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    if (scrollOffset > 550) {
                        screen.fab.shrink()
                    } else if (scrollOffset == 0) {
                        screen.fab.extend()
                    }
                }
            })
        }
    }

    private fun setupToolbar() {
        // Both this when and the one below must cover every HeaderConfig subtype, so adding a
        // subtype requires a branch in each.
        val (title, subTitle) = when (val config = config) {
            is HeaderConfig.Default -> config.title to config.subTitle
        }

        screen.appBar.toolbar.apply {
            when (this@VkPlaylistListFragment.config) {
                is HeaderConfig.Default -> setupBackNavigation(true) { router.back() }
            }

            val context = requireContext()

            applyInsetsTo(screen.recycler.root)

            this.title = title.resolve(context)
            subtitle = subTitle?.resolve(context)

            applyStatusBarInsets()
        }
    }

    private fun observeState() {
        // Both streams are observed with STARTED, so their handlers run only while the fragment is
        // at least started.
        viewModel.state.observe(this, ::handleState, Lifecycle.State.STARTED)
        viewModel.gridState.observe(this, ::handleGridState, Lifecycle.State.STARTED)
    }

    fun handleGridState(gridState: GridState) {
        when (gridState) {
            is GridState.Idle -> Unit

            is GridState.Content -> {
                setSpanCount(gridState.data.spanCount)
                setToolbarIcon(gridState.data.icon)
            }
        }
    }

    fun handleState(state: State) {
        when (state) {
            is State.Loading -> {
                stateSwitcher.show(ScreenStateSwitcher.State.Loading(true))
            }

            is State.Content -> {
                stateSwitcher.show(ScreenStateSwitcher.State.Content)

                // refresh is passed as the completion callback, so it runs after the new list has
                // been submitted rather than straight away.
                adapter.submit(state.items) { refreshable?.refresh() }

                // The load-more button and dragging are turned on only when more pages exist;
                // neither is turned off here when hasMore is false.
                if (state.hasMore) {
                    showLoadMore()
                    setupDragAndDrop()
                }
            }

            is State.Error -> {
                stateSwitcher.show(ScreenStateSwitcher.State.Error)
                showError()
            }
        }
    }

    fun setupDragAndDrop() {
        // This runs on every content state with more pages, and the null check keeps it to one
        // ItemTouchHelper per view.
        if (swipeDragCallback != null) return

        // Items can be reordered by dragging; swiping is turned off.
        val callback = SwipeDragCallback(
            allowDrag = true,
            allowSwipe = false,
            dragActionContract = ::onDragAction,
        )

        ItemTouchHelper(callback).attachToRecyclerView(screen.recycler.root)
        this.swipeDragCallback = callback
    }

    private fun onDragAction(dragAction: SwipeDragCallback.Action) {
        when (dragAction) {
            is SwipeDragCallback.Action.Drop -> viewModel.onDrop()
            is SwipeDragCallback.Action.Move -> {
                // The view model's order is changed first, then the adapter is told so the row
                // moves on screen. Start and Drop are forwarded so the view model sees both ends
                // of each drag.
                viewModel.move(dragAction.from, dragAction.to)
                adapter.notifyItemMoved(dragAction.from, dragAction.to)
            }

            is SwipeDragCallback.Action.Start -> viewModel.onDragStart()
        }
    }

    fun showError() {
        Placeholder.with(requireContext())
            .image(R.drawable.ic_error)
            .title(getString(R.string.error_title))
            .message(getString(CommonR.string.error_description))
            .action(getString(CommonR.string.retry)) { viewModel.init(config, true) }
            .show(screen.error.root)
    }

    fun showLoadMore() {
        screen.fab.apply {
            visibility = View.VISIBLE
            setOnClickListener { viewModel.onLoadMoreClick() }
            applyNavigationBarInsets()
        }
    }

    fun setSpanCount(spanCount: Int) {
        val recycler = screen.recycler.root

        // The decoration's span count is kept equal to the layout manager's so spacing follows the
        // new column count.
        val decoration = recycler.findItemDecoration { it is ItemGridDecorator }
        if (decoration != null) {
            (decoration as ItemGridDecorator).spanCount = spanCount
        }

        (recycler.layoutManager as GridLayoutManager).spanCount = spanCount

        // If the RecyclerView has no adapter, the elvis returns without notifying; otherwise every
        // item is rebound to the new column layout.
        recycler.adapter?.notifyItemRangeChanged(0, recycler.adapter?.itemCount ?: return)
    }

    fun setToolbarIcon(iconResource: DrawableResource) {
        val menu = screen.appBar.toolbar.menu
        val menuId = R.id.menu_action

        // Removing the item by id first leaves only one action, so each call replaces the previous
        // icon.
        menu.removeItem(menuId)

        // The title is empty, so the action is shown only by its icon, always in the toolbar
        // rather than the overflow menu.
        val action = menu.add(Menu.NONE, menuId, Menu.NONE, "")
        // The drawable is tinted with the colour from the theme's colorIcon attribute before it is
        // set.
        val drawable = iconResource.resolve(requireContext()).apply {
            setTint(
                ColorResource.fromAttr(CommonR.attr.colorIcon).resolve(requireContext())
            )
        }

        action.icon = drawable
        action.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        action.setOnMenuItemClickListener {
            viewModel.onMenuClick()
            true
        }
    }

    /**
     * Being sealed makes the when blocks in setupToolbar exhaustive, and Parcelize with Parcelable
     * lets Default be stored in the arguments bundle.
     */
    sealed interface HeaderConfig {
        @Parcelize
        class Default(
            val title: TextResource,
            val subTitle: TextResource?,
            val sectionId: String,
        ) : HeaderConfig, Parcelable
    }
}
