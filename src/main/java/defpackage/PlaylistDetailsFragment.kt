/*
 * Shows a playlist's details screen: it reads a config from the arguments, asks the view model to
 * load it, and renders the loading, error or content state that comes back into a RecyclerView
 * with a header, a search field and paged items. Header buttons, search, paging and dialog
 * dismissal all become PlayerEvent values that sendEvent passes to viewModel.onEvent. One-off
 * effects from the view model set the search query, scroll to and highlight a row, or show a
 * bottom-sheet progress dialog kept in the child fragment manager. Window insets drive an animated
 * bottom padding so the list clears the navigation bar or the keyboard.
 */
package defpackage

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import defpackage.ViewState
import kotlin.time.Duration.Companion.seconds

internal class PlaylistDetailsFragment : ViewBindingFragment<FragmentPlaylistDetailsBinding, PlaylistDetailsViewModel>() {

    /**
     * Read once, when the fragment is constructed; the viewModels delegate below builds its
     * factory from this provider.
     */
    private val factoryProvider = ViewModelFactoryProviderHolder.instance.get()
    override val viewModelFactoryProvider get() = factoryProvider

    private val playlistViewModel: PlaylistDetailsViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    private val screenConfig by lazy {
        // The argument is written only by newInstance; if it is absent, casting null to the
        // non-null type throws on first access, which happens in onCreate.
        arguments?.get("key.screen_config") as PlaylistDetailsScreenConfig
    }

    /**
     * Kept as one object so the same listener can be attached both to a new dialog and to one
     * already present in the child fragment manager.
     */
    private val dismissListener = object : BottomSheetProgressDialog.Listener {
        override fun onDismiss() = sendEvent(PlayerEvent.Dismiss)
    }

    override val viewModel get() = playlistViewModel

    /**
     * Lazy so headerListener, declared further down, is already initialized when the adapter is
     * first built in setupList.
     */
    private val adapter by lazy {
        PlaylistDetailsAdapter(headerListener, viewModel.adapterConfig, ::handleSearchQueryChanged)
    }

    /**
     * Holds the handle returned by addPaginationListener. It stays null until the view is set up,
     * so refresh calls before then are skipped.
     */
    private var pagination: Refreshable? = null

    private val headerListener = object : PlaylistHeaderDelegate.Listener {
        override fun onAction(action: PlaylistHeaderDelegate.Listener.Action) {
            val event = when (action) {
                PlaylistHeaderDelegate.Listener.Action.Play -> PlayerEvent.Play
                PlaylistHeaderDelegate.Listener.Action.PlayNext -> PlayerEvent.PlayNext
                PlaylistHeaderDelegate.Listener.Action.Shuffle -> PlayerEvent.Shuffle
                PlaylistHeaderDelegate.Listener.Action.PrimaryAction -> PlayerEvent.PrimaryAction
                PlaylistHeaderDelegate.Listener.Action.Menu -> PlayerEvent.Menu
            }
            sendEvent(event)
        }

        override fun onBack() = sendEvent(PlayerEvent.Back)
    }

    /**
     * The lambdas read binding only when the switcher changes state, so building it does not need
     * the view to exist yet.
     */
    private val stateSwitcher by lazy {
        ViewStateSwitcher(
            loadingViews = { listOf(binding.loading.root) },
            contentViews = { listOf(binding.list.root) },
            errorViews = { listOf(binding.error.root) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.load(screenConfig)
        observeViewModel()

        // Reattaches the dismiss listener to a progress dialog that is already in the child
        // fragment manager, such as one restored along with this fragment.
        progressDialog?.setListener(dismissListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPlaylistDetailsBinding {
        return FragmentPlaylistDetailsBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
        setupScrollUpButton()
        setupMiniPlayer()
        setupErrorView()
    }

    private fun setupToolbar() {
        val toolbar = binding.appBar.toolbar
        toolbar.setupBackNavigation(true, viewModel.navigation.router::back)
        toolbar.liftOnScroll(binding.list.root)
        toolbar.applyTopInsets()
    }

    private fun setupList() {
        val recyclerView = binding.list.root
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When the user starts dragging the list, focus leaves the header's search field.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    recyclerView.findSearchViewHolder()?.binding?.root?.clearSearchFocus()
                }
            }
        })
        recyclerView.disableChangeAnimations()
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                { recyclerView.resources.dpToPx(16) },
                { recyclerView.resources.dpToPx(16) },
                { recyclerView.resources.dpToPx(16) },
                { recyclerView.resources.dpToPx(16) / 2 },
                { it == 0 },
            )
        )
        // When the pagination listener fires, it asks the view model for the next page. The
        // returned handle is refreshed after each item submit in showContent.
        pagination = recyclerView.addPaginationListener(20) { sendEvent(PlayerEvent.LoadNextPage) }
        // Each time insets are applied, handleListInsets recomputes the list's bottom padding.
        recyclerView.doOnApplyWindowInsets(::handleListInsets)
    }

    private fun setupScrollUpButton() {
        val viewBinding = binding
        val button = viewBinding.buttonScrollUp
        button.applyBottomInsets()
        button.attachToList(viewBinding.list.root) {
            viewBinding.list.root.scrollToTop(false)
        }
    }

    private fun setupMiniPlayer() {
        val host = MiniPlayerInsetsHost(
            requireView(),
            viewLifecycleOwner,
            viewModel.player.miniPlayer.visibility,
            viewModel.player.miniPlayer.events,
        )
        // The mini player height is passed in pixels, from getDimension, so the list can reserve
        // room for the player while it is visible.
        applyMiniPlayerInsets(host, binding.list.root, resources.getDimension(CommonR.dimen.mini_player_height))
    }

    private fun setupErrorView() {
        ErrorStateBuilder.from(requireContext())
            .icon(PlaylistR.drawable.ic_playlist_error)
            .title(getString(PlaylistR.string.playlist_error_title))
            .message(getString(CommonR.string.error_message))
            .action(getString(CommonR.string.retry)) { viewModel.load(screenConfig) }
            .applyTo(binding.error.root)
    }

    private fun observeViewModel() {
        // Both flows are collected from onCreate, before the view exists. Their handlers touch
        // binding, so they depend on collectWithLifecycle delivering only while the lifecycle
        // allows it.
        viewModel.state.collectWithLifecycle(this, ::handleState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    private fun handleState(state: PlaylistDetailsScreenState) = when (state) {
        is PlaylistDetailsScreenState.Loading -> stateSwitcher.setState(ViewStateSwitcher.State.Loading())
        is PlaylistDetailsScreenState.Error -> stateSwitcher.setState(ViewStateSwitcher.State.Error)
        is PlaylistDetailsScreenState.Content -> {
            stateSwitcher.setState(ViewStateSwitcher.State.Content)
            showContent(state)
        }
    }

    private fun showContent(contentState: PlaylistDetailsScreenState.Content) {
        binding.appBar.toolbar.title = contentState.title.resolve(requireContext())
        // Once submitItems invokes the callback, the pagination handle is refreshed so the
        // listener can check the new list size.
        adapter.submitItems(contentState.items) { pagination?.refresh() }
    }

    private fun handleEffect(effect: PlaylistDetailsScreenEffect) {
        when (effect) {
            is PlaylistDetailsScreenEffect.Search -> {
                binding.list.root.findSearchViewHolder()?.setQuery(effect.query)
            }
            is PlaylistDetailsScreenEffect.Scroll -> {
                val recyclerView = binding.list.root
                // Search focus is cleared first, so a focused search field does not fight the
                // scroll.
                recyclerView.findSearchViewHolder()?.binding?.root?.clearSearchFocus()
                // Posting waits until pending layout is done before scrolling to the row.
                recyclerView.post {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The target row ends up 256dp below the list's top edge, not flush with it.
                    layoutManager.scrollToPositionWithOffset(effect.position, recyclerView.resources.dpToPx(256))
                    // Position 0 is scrolled to but never highlighted. A second post lets the
                    // scroll lay the row out, because findViewByPosition returns null for a row
                    // that is not attached.
                    if (effect.position > 0) {
                        recyclerView.post {
                            recyclerView.layoutManager
                                ?.findViewByPosition(effect.position)
                                ?.highlight(duration = 0.5.seconds)
                        }
                    }
                }
            }
            is PlaylistDetailsScreenEffect.Progress -> {
                // If a progress dialog already exists, repeated Progress effects are ignored
                // instead of stacking a second dialog.
                if (progressDialog != null) return
                showProgressDialog(effect.title)
            }
            PlaylistDetailsScreenEffect.Dismiss -> progressDialog?.cercus()
        }
    }

    private fun handleListInsets(view: View, insets: WindowInsetsCompat, viewState: ViewState) {
        // Example: a keyboard inset of 800px, a search container top of 120px and a base padding
        // of 16px give 800 + 120 + 16 = 936px. Without the keyboard, a 48px navigation bar gives
        // 48 + 16 = 64px.
        val bottom = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            val inset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // While the keyboard is shown, keep the header's search field above it
            val headerTop = adapter.findHeaderViewHolder(binding.list.root)?.binding?.searchContainer?.root?.top ?: 0
            inset + headerTop
        } else {
            insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        }

        animateBottomPadding(view, view.paddingBottom, viewState.paddings.bottom + bottom)
    }

    private fun animateBottomPadding(view: View, from: Int, to: Int) {
        // The animation starts from the current padding, so a new inset change continues from
        // wherever an earlier animation left the padding.
        ValueAnimator.ofInt(from, to).apply {
            duration = 450L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Int
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, value)
            }
            // If the animation is cancelled, the padding jumps straight to the target so it is
            // never left partway.
            doOnCancel {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, to)
            }
            start()
        }
    }

    private fun handleSearchQueryChanged(query: String) {
        sendEvent(PlayerEvent.Search(query))
    }

    private fun sendEvent(event: PlayerEvent) {
        viewModel.onEvent(event)
    }

    /**
     * Found again on each read by searching child fragments, so it reflects whatever dialog the
     * fragment manager currently holds, or null.
     */
    private val progressDialog: BottomSheetProgressDialog?
        get() = childFragmentManager.fragments.firstOrNull { it is BottomSheetProgressDialog } as BottomSheetProgressDialog?

    private fun showProgressDialog(title: TextResource) {
        val dialog = BottomSheetProgressDialog.newInstance(title)
        dialog.setListener(dismissListener)
        dialog.chantage(childFragmentManager, "PlaylistDetailsProgressDialog")
    }

    companion object {
        /**
         * Packs the identifiers and optional display fields into one config under the key that
         * screenConfig reads back. Only id and ownerId are required.
         */
        fun newInstance(
            id: String,
            ownerId: String,
            accessHash: String?,
            title: String?,
            ownerName: String?,
            cover: String?,
        ): PlaylistDetailsFragment {
            return PlaylistDetailsFragment().apply {
                arguments = bundleOf(
                    "key.screen_config" to PlaylistDetailsScreenConfig(
                        id = id,
                        ownerId = ownerId,
                        accessHash = accessHash,
                        title = title,
                        ownerName = ownerName,
                        cover = cover,
                    )
                )
            }
        }
    }
}
