/*
 * Shows one artist's page. The artist id arrives in the fragment arguments, the view model loads
 * it on first creation, and its state and event flows are collected while the fragment is at least
 * STARTED. State drives a switcher among loading, list and error views, and content items are
 * handed to the adapter. Adapter callbacks, the retry button and back navigation all route back to
 * the view model.
 */
package defpackage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

class VkArtistFragment : ViewBindingFragment<FragmentArtistBinding, VkArtistViewModel>() {
    companion object {
        /**
         * Stores the id under the key that artistId reads back.
         */
        fun newInstance(artistId: String) = VkArtistFragment().apply {
            arguments = bundleOf(
                "key.artist_id" to artistId
            )
        }
    }

    override val viewModelFactoryProvider: ViewModelFactoryProvider = VkArtistInjector.provider.get()

    override val viewModel: VkArtistViewModel by viewModels(
        factoryProducer = viewModelFactoryProvider::viewModelFactory
    )

    /**
     * Throws if the fragment was not built by newInstance, since the cast rejects a missing or
     * non-String argument.
     */
    private val artistId by lazy { arguments?.get("key.artist_id") as String }

    /**
     * Lazy, so the listeners are read on first use rather than at construction.
     */
    private val adapter: ArtistAdapter by lazy {
        ArtistAdapter(
            viewModel.listeners.onFollowClick,
            viewModel.listeners.onTrackClick,
            viewModel.listeners.onTrackMenuClick,
            viewModel.listeners.onAlbumClick,
            viewModel.listeners.onPlaylistClick,
            viewModel.listeners.onShowAllClick
        )
    }

    private val stateSwitcher: ScreenStateSwitcher by lazy {
        // The lambdas put off reading binding until the switcher calls them.
        ScreenStateSwitcher(
            loadingViews = { listOf(binding.loading.root) },
            contentViews = { listOf(binding.list.root) },
            errorViews = { listOf(binding.error.root) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped on recreation with saved state, so a configuration change does not trigger a
        // second load.
        if (savedInstanceState == null) {
            viewModel.loadArtist(artistId)
        }

        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentArtistBinding = FragmentArtistBinding.inflate(inflater, container, false)

    fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowMessage -> showMessage(event.message)
        }.let { }
    }

    fun handleState(state: State) {
        when (state) {
            is State.Loading ->
                stateSwitcher.setState(ScreenStateSwitcher.State.Loading(true))

            is State.Content -> {
                stateSwitcher.setState(ScreenStateSwitcher.State.Content)

                adapter.setItems(state.items)
            }

            is State.Error ->
                stateSwitcher.setState(ScreenStateSwitcher.State.Error)
        }.let { }
    }

    // The message is shown by the first list item when that item can display it.
    fun showMessage(message: TextResource) {
        // Any other holder type leaves the message unshown, with no fallback.
        val holder = binding.list.root.bittern(0)

        if (holder is ArtistFollowAdapter.ViewHolder) {
            holder.showMessage(message)
        }
    }

    private fun setupViews() {
        setupToolbar()

        setupRecyclerView()

        setupErrorView()
    }

    private fun observeViewModel() {
        with(viewModel) {
            state.collectOnLifecycle(this@VkArtistFragment, ::handleState, Lifecycle.State.STARTED)
            events.collectOnLifecycle(this@VkArtistFragment, ::handleEvent, Lifecycle.State.STARTED)
        }
    }

    private fun setupErrorView() {
        WebClientErrorViewHolder.create(requireContext())
            .image(CommonR.drawable.ic_error)
            .title(getString(CommonR.string.error_title))
            .message(getString(TextR.string.error_message))
            .button(getString(TextR.string.retry)) { viewModel.loadArtist(artistId) }
            .into(binding.error.root)
    }

    private fun setupRecyclerView() = with(binding.list.root) {
        applyNavigationBarInsets()

        layoutManager = LinearLayoutManager(requireContext())
        // Qualified with the fragment, because inside with the bare name would resolve to the
        // RecyclerView's own adapter property.
        adapter = this@VkArtistFragment.adapter
    }

    private fun setupToolbar() = with(binding.toolbarLayout.toolbar) {
        // Back navigation goes to the view model instead of being handled here.
        setupNavigation(true) {
            viewModel.onBackClick()
        }
        applyStatusBarInsets()
        liftOnScroll(binding.list.root)
        setNavigationIconTint(resolveColorAttr(CommonR.attr.toolbarIconColor))
    }
}
