/*
 * Shows one section's playlists in a grid, configured by a Parcelable ScreenConfig that
 * newInstance puts into the fragment arguments. onCreate passes that config to the view model and
 * starts collecting two flows. The screen state picks which of the loading, list or empty views is
 * visible through a ScreenStateSwitcher, and the grid state sets the span count and the toolbar
 * toggle icon. onViewCreated builds the toolbar and the RecyclerView, and scrolling near the end
 * asks the view model for more items. When the content is the user's own playlists, the FAB
 * appears and drag-to-reorder is attached, with each drag step forwarded to the view model.
 */
package com.galnorix.vmp.vk.playlist.list.ui.screen

import android.os.Build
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
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R as commonUiR
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.decorator.ItemGridDecorator
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.touch.CommonSwipeAndDragHelper
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.applyStatusBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.fadeToolbarOnScroll
import com.galnorix.vmp.common.ui.utils.findItemDecoration
import com.galnorix.vmp.common.ui.utils.removeAllItemDecorations
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.vk.playlist.list.ui.R
import com.galnorix.vmp.vk.playlist.list.ui.databinding.FragmentVkPlaylistListBinding
import com.galnorix.vmp.vk.playlist.list.ui.di.Dependencies
import com.galnorix.vmp.vk.playlist.list.ui.screen.adapter.PlaylistListAdapter
import kotlinx.parcelize.Parcelize

internal class VkPlaylistListFragment : Fragment() {

    // ────────────────────────────── Binding ───────────────────────────

    private val screen by viewBinding(FragmentVkPlaylistListBinding::bind)

    // ────────────────────────────── Config ────────────────────────────

    sealed interface ScreenConfig {

        // Must be Parcelable so it can travel in the arguments bundle and survive fragment
        // recreation; subTitle may be null, in which case the toolbar gets no subtitle.
        @Parcelize
        class Section(
            val title: TextResource,
            val subTitle: TextResource?,
            val sectionId: String,
        ) : ScreenConfig, Parcelable
    }

    companion object {

        /**
         * Wraps the parameters in a Section and stores it under KEY_CONFIG, the same key
         * readConfigArgument later reads.
         */
        fun newInstance(
            title: TextResource,
            subTitle: TextResource?,
            sectionId: String,
        ): VkPlaylistListFragment {

            val config = ScreenConfig.Section(
                title = title,
                subTitle = subTitle,
                sectionId = sectionId,
            )

            return VkPlaylistListFragment().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
        }

        private const val KEY_CONFIG = "key.config"
    }

    private fun readConfigArgument(): ScreenConfig {
        // API 33+ uses the typed getParcelable overload with Any::class.java and then narrows to
        // Parcelable; older versions use the deprecated untyped overload.
        val config = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(KEY_CONFIG, Any::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_CONFIG)
        }
        // A missing argument fails here with IllegalArgumentException carrying the key name, and a
        // Parcelable that is not a ScreenConfig fails on the cast with ClassCastException.
        return requireNotNull(config) {
            "Fragment requires $KEY_CONFIG argument"
        } as ScreenConfig
    }

    /**
     * Lazy, so the bundle is read on first use in onCreate, once arguments are attached, and only
     * once per fragment instance.
     */
    private val screenConfig: ScreenConfig by lazy { readConfigArgument() }

    // ────────────────────────────── ViewModel ─────────────────────────

    private val viewModel by viewModels<VkPlaylistListViewModel> { VkPlaylistListViewModel.Factory() }

    // ────────────────────────────── Router ────────────────────────────

    private val router: GlobalRouter = Dependencies.router

    // ────────────────────────────── Adapter ───────────────────────────

    private val playlistClickListener = object : ItemPlaylistVerticalViewHolder.ClickListener {
        override fun onPlaylistClick(item: ItemPlaylistUi) {
            viewModel.onPlaylistClick(item)
        }
    }

    /**
     * Created with the fragment rather than the view, so it outlives view recreation;
     * onDestroyView detaches it from the RecyclerView.
     */
    private val adapter = PlaylistListAdapter(playlistClickListener)

    // ────────────────────────────── Drag/Swipe ────────────────────────

    private var swipeAndDragHelper: CommonSwipeAndDragHelper? = null

    // ────────────────────────────── StateSwitcher ─────────────────────

    private val stateSwitcher = lazy { createStateSwitcher() }

    // ────────────────────────────── Lifecycle ─────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The config reaches the view model before collection starts; the retry button calls setup
        // again with force = true.
        viewModel.setup(screenConfig)
        // Collection is tied to the fragment lifecycle at STARTED; the handlers reach into views
        // from the binding, which exist by the time the fragment is started.
        subscribeToData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_vk_playlist_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onDestroyView() {
        // Unhooks the long-lived adapter from the dying RecyclerView, and clearing
        // swipeAndDragHelper lets setupDragAndDrop attach a fresh ItemTouchHelper to the next
        // view.
        screen.listScreen.root.adapter = null
        swipeAndDragHelper = null
        super.onDestroyView()
    }

    // ────────────────────────────── Setup ─────────────────────────────

    private fun setupViews() {
        setupToolbar()
        setupRecycler()
    }

    /**
     * Held in a lazy delegate, so the switcher and its view lookups are built on the first state
     * emission, not at construction.
     */
    private fun createStateSwitcher(): ScreenStateSwitcher {
        return ScreenStateSwitcher(
            loadingFn = { loadingViews() },
            contentFn = { contentViews() },
            errorFn = { errorViews() }
        )
    }

    private fun loadingViews() = with(screen) {
        // Each state shows exactly one root view: the placeholder while loading, the list for
        // content, and the empty state for errors.
        placeholderScreen.root.singletonList()
    }

    private fun contentViews() = with(screen) {
        listScreen.root.singletonList()
    }

    private fun errorViews() = with(screen) {
        emptyState.root.singletonList()
    }


    private fun subscribeToData() {
        viewModel.state
            .collectWithLifecycle(
                lifecycleOwner = this,
                collector = ::handleState,
                state = Lifecycle.State.STARTED
            )

        viewModel.gridStateFlow
            .collectWithLifecycle(
                lifecycleOwner = this,
                collector = ::handleGridState,
                state = Lifecycle.State.STARTED
            )
    }

    private fun handleState(state: State) {
        when (state) {
            is State.Loading -> stateSwitcher.value.showState(ScreenStateSwitcher.State.Loading(true))
            is State.Content -> {
                stateSwitcher.value.showState(ScreenStateSwitcher.State.Content)
                // Every Content emission replaces the whole adapter list.
                adapter.items = state.items

                // This runs on every user-playlist emission. setupDragAndDrop's null check keeps a
                // single touch helper, while showFab only reassigns the same listener and padding.
                if (state.isUserPlaylists) {
                    showFab()
                    setupDragAndDrop()
                }
            }

            is State.Error -> {
                stateSwitcher.value.showState(ScreenStateSwitcher.State.Error)
                // The empty view is rebuilt on each error so its retry button is bound to the
                // current view.
                showEmptyView()
            }
        }
    }

    private fun handleGridState(state: GridState) {
        when (state) {
            is GridState.State -> {
                // Uninitialized is ignored, so the grid keeps its setup defaults of 2 spans and no
                // toggle icon until a real config arrives.
                setSpanCount(state.config.spanCount)
                setMenuIcon(state.config.changeIcon)
            }

            is GridState.Uninitialized -> Unit
        }
    }

    private fun setupDragAndDrop() {
        // Stops a second ItemTouchHelper from being attached to the same RecyclerView when Content
        // repeats.
        if (swipeAndDragHelper != null) return

        // Drag events come back through onDragAction; the two leading flags are passed to the
        // helper as they are.
        val helper = CommonSwipeAndDragHelper(
            true,
            false,
            onAction = ::onDragAction
        )

        val itemTouchHelper = ItemTouchHelper(helper)
        itemTouchHelper.attachToRecyclerView(screen.listScreen.root)
        swipeAndDragHelper = helper
    }

    private fun setupToolbar() = with(screen) {
        // The when is exhaustive over the sealed interface, so adding a new ScreenConfig subtype
        // breaks compilation here until it is handled.
        val (title, subTitle) = when (val config = screenConfig) {
            is ScreenConfig.Section -> config.title to config.subTitle
        }

        // Back navigation calls router.backToRoot rather than popping one screen.
        toolbar.toolbar.setupNavigation(
            withBackButton = when (screenConfig) {
                is ScreenConfig.Section -> true
            }
        ) { onNavigateBack() }

        // Ties the toolbar fade to the list's scrolling, so it needs listScreen from the same
        // binding.
        toolbar.toolbar.fadeToolbarOnScroll(listScreen.root)

        toolbar.toolbar.title = title.resolve(requireContext())
        toolbar.toolbar.subtitle = subTitle?.resolve(requireContext())
        toolbar.toolbar.applyPaddingConsumingInsets()
    }

    private fun showEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_empty_playlists)
            .withTitle(getString(R.string.empty_playlists_title))
            .withMessage(getString(commonUiR.string.empty_state_message))
            .withButton(getString(commonUiR.string.retry), ::onEmptyButtonClick)
            .bindView(screen.emptyState.root)
    }

    private fun showFab() = with(screen) {
        fab.visibility = View.VISIBLE
        fab.setOnClickListener(::onFabClick)
        fab.applyStatusBarPadding()
    }

    private fun setMenuIcon(iconResource: DrawableResource) = with(screen) {
        val menu = toolbar.toolbar.menu
        // Removing before adding keeps exactly one toggle item when grid state is emitted
        // repeatedly, each time with the latest icon.
        menu.removeItem(R.id.action_grid_toggle)
        val menuItem = menu.add(Menu.NONE, R.id.action_grid_toggle, Menu.NONE, "")

        menuItem.icon = iconResource
            .resolve(requireContext())
            .apply {
                // The tint comes from the theme attribute iconTintColor, resolved against the
                // current context.
                setTint(
                    ColorResource.fromAttr(commonUiR.attr.iconTintColor)
                        .resolve(requireContext())
                )
            }

        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menuItem.setOnMenuItemClickListener {
            // Returning true marks the click handled; the view model answers with a new grid state
            // that lands back in handleGridState.
            viewModel.onGridChangeClick()
            true
        }
    }

    private fun setSpanCount(spanCount: Int) = with(screen) {

        val recyclerView = listScreen.root

        // Keeps the spacing decorator's column count in step with the layout manager; if no
        // ItemGridDecorator is found, only the layout manager changes.
        recyclerView
            .findItemDecoration { it is ItemGridDecorator }
            ?.let { (it as ItemGridDecorator).setSpanCount(spanCount) }


        (recyclerView.layoutManager as GridLayoutManager).apply {
            // The cast relies on setupRecycler having installed a GridLayoutManager before any
            // grid state arrives.
            this.spanCount = spanCount
        }

        // Rebinds every item so cells take their new width; with 10 items this notifies positions
        // 0 through 9.
        recyclerView.adapter?.notifyItemRangeChanged(0, recyclerView.adapter!!.itemCount)
    }

    private fun setupRecycler(): Unit = with(screen) {
        listScreen.root.applyCaptionBarPadding()

        // The adapter check prevents a second setup on the same view, while caption-bar padding is
        // still applied first.
        if (listScreen.root.adapter != null) return@with

        val layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View type 0 fills the whole row. Because it reads the layout manager's
                        // current spanCount, it still spans the full row after setSpanCount
                        // changes it, for example to 3.
                        return if (adapter.getItemViewType(position) == 0) {
                            spanCount
                        } else {
                            1 // каждая плейлист-карточка занимает 1 ячейку
                        }
                    }
                }
        }

        listScreen.root.apply {
            this.layoutManager = layoutManager
            this.adapter = this@VkPlaylistListFragment.adapter

            removeAllItemDecorations()
            // The decorator's initial count of 2 matches the layout manager. Spacing of 16dp
            // vertical, 8dp between cells and 16dp at the sides applies only to view type 1.
            addItemDecoration(
                ItemGridDecorator(
                    spanCount = 2,
                    context = context,
                    verticalSpace = resources.dpToPx(16).toInt(),
                    innerSpace = resources.dpToPx(8).toInt(),
                    sidePadding = resources.dpToPx(16).toInt(),
                    forViewType = { it ->
                        when (it) {
                            1 -> true
                            else -> false
                        }
                    },
                )
            )

            // Reaching the end only signals the view model, which decides in loadNextIfNeeded
            // whether another page is fetched.
            runWhenNearEnd { onLoadMore() }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Above 550 px the FAB shrinks and at exactly 0 it extends; offsets in between
                    // change nothing, so scrolling back to 300 leaves it shrunk.
                    val verticalOffset = recyclerView.computeVerticalScrollOffset()
                    when {
                        verticalOffset > 550 -> screen.fab.shrink()
                        verticalOffset == 0 -> screen.fab.extend()
                    }
                }
            })
        }
    }

    private fun onLoadMore() {
        viewModel.loadNextIfNeeded()
    }

    private fun onDragAction(action: CommonSwipeAndDragHelper.DragAction) {
        // Start and End bracket a reorder session in the view model, Move is applied as it
        // happens, and any other action is ignored.
        when (action) {
            is CommonSwipeAndDragHelper.DragAction.Start -> viewModel.startReorderDelegate()
            is CommonSwipeAndDragHelper.DragAction.Move -> handleMove(
                action.oldPosition,
                action.newPosition
            )

            is CommonSwipeAndDragHelper.DragAction.End -> handleDragEnd()
            else -> Unit
        }
    }

    private fun handleMove(oldPosition: Int, newPosition: Int) {
        // The view model's order is updated before the adapter is told, so the adapter only
        // animates the move instead of reloading; dragging position 2 to 4 moves that one item.
        viewModel.onItemMoved(oldPosition, newPosition)
        adapter.notifyItemMoved(oldPosition, newPosition)
    }

    private fun handleDragEnd() {
        // On drop the view model reloads, which brings the list back through a new Content state.
        viewModel.refresh()
    }

    private fun onNavigateBack() {
        router.backToRoot()
    }

    private fun onEmptyButtonClick(unused: View) {
        // force = true repeats setup even though the same config was already given in onCreate.
        viewModel.setup(screenConfig, force = true)
    }

    private fun onFabClick(unused: View) {
        // The view model handles playlist creation; the FAB exists only when user playlists are
        // shown.
        viewModel.onCreatePlaylistClick()
    }

}
