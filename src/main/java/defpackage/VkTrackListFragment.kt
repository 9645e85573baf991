/*
 * A screen that shows a paged list of tracks for one of four kinds of source, picked by a
 * Parcelable Config stored under "key.config" in the fragment arguments. onCreate hands that
 * config to the view model's init. onViewCreated wires the toolbar, list, load-more button and
 * player insets, then collects the view model's state. Each state picks which of four child views
 * ScreenStateSwitcher shows, and also fills the adapter or raises a snackbar. The companion
 * factories build the fragment with arguments that this code reads back under the same key.
 */
package defpackage

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

class VkTrackListFragment : ViewBindingFragment<VkTrackListBinding, TrackListViewModel>() {
    override val viewModelFactoryProvider = InitialStateFactory.get()
    override val viewModel by viewModels<TrackListViewModel>(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    /**
     * On API 33 and above the typed getParcelable is used; older versions use the untyped call
     * with a safe cast. A missing argument, or a value that is not a Config, throws on first
     * access. That first access is in onCreate, so a bad argument fails early.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val config by lazy {
        arguments
            ?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable("key.config", Config::class.java)
                } else {
                    it.getParcelable("key.config") as? Config
                }
            }
            ?: throw IllegalArgumentException("Fragment requires key.config argument")
    }
    /**
     * Each lambda reads binding only when the switcher calls it, not when the switcher is built.
     * Because the switcher is lazy, it is first built in handleState, which runs after the view
     * exists.
     */
    private val screenStateSwitcher by lazy {
        ScreenStateSwitcher(
            { binding.pages.root.wrap() },
            { binding.list.root.wrap() },
            { binding.error.root.wrap() },
            { binding.empty.root.wrap() },
        )
    }

    /**
     * The adapter's retry hook goes to viewModel.onRetry. It is built with the view model's paging
     * config so its paging behaviour matches the view model's.
     */
    private val adapter by lazy { TrackListAdapter({ viewModel.onRetry() }, viewModel.pagingConfig) }
    /**
     * Set in setupList from attachLoadMore and null before that. handleState calls it only through
     * a safe call, so a missing value skips the refresh.
     */
    private var refreshable: Refreshable? = null

    /**
     * Order matters: setupList must run before setupLoadMore, which attaches the floating button
     * to the list. The toolbar in setupContent also attaches to that same list's scroll.
     */
    private fun setupToolbar() {
        setupContent()
        setupList()
        setupLoadMore()
        setupStateObserver()
    }

    private fun setupLoadMore() {
        binding.floatingButton.apply {
            applyBottomInsets()
            attachTo(binding.list.root)
        }
    }

    private fun setupList() {
        binding.list.root.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@VkTrackListFragment.adapter
            // The load-more callback asks the view model for the next page. The returned handle is
            // kept so later content submissions can refresh the load-more state.
            refreshable = attachLoadMore { viewModel.onLoadMore() }
        }
    }

    // Keeps the list padded for the player panel while it is shown
    private fun setupStateObserver() {
        val playerObserver = PlayerStateObserver(
            requireView(),
            viewLifecycleOwner,
            viewModel.player.controls.state,
            viewModel.player.controls.events,
        )
        bindPlayerInsets(
            playerObserver,
            binding.list.root,
            resources.getDimension(CommonR.dimen.player_bar_height)
        )
    }

    private fun setupContent() {
        // The title and subtitle are derived per config kind. For example, Owned with ownerName
        // "A" and trackTitle "B" gives the title "A - B" with a fixed string resource as subtitle.
        // Artist and Track have no subtitle, and Section passes its own two resources through.
        val (title, subTitle) = when (val config = config) {
            is Config.Section -> config.title to config.subTitle
            is Config.Artist -> TextResource.of(config.title) to null
            is Config.Owned -> TextResource.of("${config.ownerName} - ${config.trackTitle}") to
                TextResource.ofRes(VkR.string.track_list_subtitle)
            is Config.Track -> TextResource.of(config.title) to null
        }

        binding.toolbar.toolbar.apply {
            setupNavigation(true) { viewModel.navigation.router.back() }
            attachScroll(binding.list.root)
            setTitle(title.resolve(requireContext()))
            setSubtitle(subTitle?.resolve(requireContext()))
            applyInsets()
        }
    }

    private fun handleState(state: VkTrackListScreenState) {
        when (state) {
            is VkTrackListScreenState.Loading -> {
                screenStateSwitcher.show(ScreenStateSwitcher.State.Loading(forever = true))
            }

            is VkTrackListScreenState.Content -> {
                screenStateSwitcher.show(ScreenStateSwitcher.State.Content)
                // The refresh runs in the callback given to submit, after the adapter has taken
                // the new items.
                adapter.submit(state.items) { refreshable?.refresh() }
            }

            is VkTrackListScreenState.Error -> {
                screenStateSwitcher.show(ScreenStateSwitcher.State.Error)
                showError(
                    message = state.message,
                    image = state.image
                )
            }

            is VkTrackListScreenState.Empty -> {
                screenStateSwitcher.show(ScreenStateSwitcher.State.Empty)
                // Besides switching views, the empty state shows a snackbar whose refresh action
                // calls viewModel.init again with the same config.
                showEmpty()
            }
        }
    }

    private fun showError(message: TextResource, image: DrawableResource) {
        requireContext()
            .snackbar()
            .image(image)
            .text(message.toText(requireContext()))
            .show(binding.error.root)
    }

    private fun showEmpty() {
        requireContext()
            .snackbar()
            .icon(CommonR.drawable.ic_empty)
            .title(getString(VkR.string.track_list_empty_title))
            .text(getString(CommonR.string.empty_list_message))
            .action(getString(CommonR.string.action_refresh)) { viewModel.init(config) }
            .show(binding.empty.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init is called in onCreate rather than onViewCreated, so recreating only the view does
        // not restart loading.
        viewModel.init(config)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Collection begins after setup, so refreshable and the switcher's views already exist
        // when the first state arrives. States are collected only while the view is at least
        // STARTED.
        collectWhenStarted(viewModel.state, viewLifecycleOwner, ::handleState, Lifecycle.State.STARTED)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        VkTrackListBinding.inflate(inflater, container, false)

    /**
     * Section implements Config directly. Artist, Owned and Track also implement TrackConfig.
     * setupContent's when must cover all four.
     */
    sealed interface Config : Parcelable {
        sealed interface TrackConfig : Config

        @Parcelize
        class Artist(
            val title: String,
            val artistId: String,
        ) : TrackConfig

        @Parcelize
        class Owned(
            val trackTitle: String,
            val ownerName: String,
            val trackId: String,
            val ownerId: String,
        ) : TrackConfig

        @Parcelize
        class Section(
            val title: TextResource,
            val subTitle: TextResource?,
            val sectionId: String,
        ) : Config

        @Parcelize
        class Track(
            val title: String,
            val trackId: String,
            val ownerId: String,
        ) : TrackConfig
    }

    /**
     * Each factory stores its Config under "key.config", the same key the config property reads. A
     * fragment built without one of these factories has no such argument and fails in onCreate.
     */
    companion object {
        fun ofSection(title: TextResource, subTitle: TextResource?, sectionId: String) =
            VkTrackListFragment().apply {
                arguments = bundleOf("key.config" to Config.Section(title, subTitle, sectionId))
            }

        fun ofArtist(title: String, artistId: String) =
            VkTrackListFragment().apply {
                arguments = bundleOf("key.config" to Config.Artist(title, artistId))
            }

        fun ofOwned(trackTitle: String, ownerName: String, trackId: String, ownerId: String) =
            VkTrackListFragment().apply {
                arguments = bundleOf(
                    "key.config" to Config.Owned(trackTitle, ownerName, trackId, ownerId)
                )
            }

        fun ofTrack(title: String, trackId: String, ownerId: String) =
            VkTrackListFragment().apply {
                arguments = bundleOf("key.config" to Config.Track(title, trackId, ownerId))
            }
    }
}
