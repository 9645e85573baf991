/*
 * Shows an artist page: it reads the artist id from the fragment arguments, asks the view model to
 * load that artist in onCreate, and then collects the view model's state and event flows while the
 * fragment is STARTED. Each state drives a ScreenStateSwitcher between the placeholder, the
 * content (app bar plus list) and the error view. Content also fills the header and replaces the
 * list items. Back navigation, the follow button, retry and list block clicks are all routed to
 * the view model, and its tooltip event is shown over the follow button.
 */
package com.galnorix.vmp.vk.artist.ui.screen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.ui.R as CommonR
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.bindTitleFadeToAppBar
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.getColor
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.vk.artist.ui.R
import com.galnorix.vmp.vk.artist.ui.databinding.FragmentArtistBinding
import com.galnorix.vmp.vk.artist.ui.screen.adapter.ArtistPageListAdapter
import it.sephiroth.android.library.tooltip.Tooltip
import kotlinx.coroutines.flow.FlowCollector

internal class VkArtistFragment : Fragment(R.layout.fragment_artist) {

    private val binding by viewBinding(FragmentArtistBinding::bind)
    private val viewModel: VkArtistViewModel by viewModels<VkArtistViewModel>(factoryProducer = ::createViewModelFactory)
    /**
     * Read lazily on first use; the cast throws if the key is absent or not a String, so instances
     * should come from newInstance.
     */
    private val artistId: String by lazy { readArtistId() }
    /**
     * Held by the fragment rather than by a view, so the same adapter and its items are reused
     * when the view is recreated.
     */
    private val adapter: ArtistPageListAdapter by lazy { createAdapter() }

    /**
     * The switcher keeps function references, not views, so each showState call reads the views
     * from the current binding.
     */
    private val stateSwitcher by lazy { createStateSwitcher() }

    private fun readArtistId() = (arguments?.get(KEY_ARTIST_ID)) as String
    private fun createAdapter() = ArtistPageListAdapter(
        trackBlockClickListener = viewModel.actionHandler.trackBlockHandler,
        playlistBlockClickListener = viewModel.actionHandler.playlistBlockHandler,
        artistBlockClickListener = viewModel.actionHandler.artistBlockHandler,
    )

    private fun createStateSwitcher() = ScreenStateSwitcher(
        loadingFn = ::getHeaderViews,
        contentFn = ::getContentViews,
        errorFn = ::getErrorViews
    )

    private fun getHeaderViews() = singletonList(binding.placeholderScreen.root)
    private fun getContentViews() = listOf(binding.appBarLayout, binding.listScreen.root)
    private fun getErrorViews() = singletonList(binding.emptyState.root)


    private fun setupEmptyView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_artist_error)
            .withTitle(getString(R.string.artist_error_title))
            .withMessage(getString(CommonR.string.error_message))
            .withButton(getString(CommonR.string.retry), ::onRetryClick)
            .bindView(binding.emptyState.root)
    }

    private fun onRetryClick(view: View?) {
        viewModel.loadArtist(artistId)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.listScreen.root
        // Padding is applied on every call, before the early return, while the adapter and layout
        // manager are attached only when none is set yet.
        recyclerView.applyCaptionBarPadding()
        if (recyclerView.adapter != null) return
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar.toolbar
        toolbar.setupNavigation(withBackButton = true, onClick = ::onToolbarNavigate)
        toolbar.bindTitleFadeToAppBar(binding.appBarLayout)
        toolbar.setNavigationIconTint(getColor(R.color.artist_toolbar_icon))
        toolbar.applyPaddingConsumingInsets()
    }

    private fun onToolbarNavigate() {
        viewModel.onBackClick()
    }

    private fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        setupEmptyView()
        binding.buttonAdd.setOnClickListener(::onFollowClick)
    }

    private fun onFollowClick(view: View) {
        viewModel.onFollowButtonClick()
    }

    private fun subscribeToData() {
        // Both collectors use the fragment as lifecycle owner and run only from STARTED, which
        // comes after onViewCreated, so the handlers can touch binding safely.
        viewModel.state.collectWithLifecycle(this, FlowCollector(::handleState), Lifecycle.State.STARTED)
        viewModel.eventsFlow.collectWithLifecycle(this, FlowCollector(::handleEvent), Lifecycle.State.STARTED)
    }

    private fun bindHeader(header: State.Content.Header) = with(binding) {
        val title = header.name.resolve(requireContext())

        toolbar.toolbar.title = title
        // The same resolved name goes to the toolbar, whose title fades with the app bar, and to
        // the large title in the header.
        this.title.text = title

        buttonAdd.setTextResource(header.followButtonText)
        buttonAdd.setIcon(header.followButtonIcon.resolve(requireContext()))

        // Glide is scoped to the image view, so the load is tied to that view rather than to the
        // fragment.
        Glide.with(artistImage).load(header.image).into(artistImage)
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.ShowFollowButtonTooltip -> showTooltip(event.text.resolve(requireContext()).toString())
        }
    }

    private fun handleState(state: State) {
        when (state) {
            is State.Loading -> stateSwitcher.showState(ScreenStateSwitcher.State.Loading(true))
            is State.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                bindHeader(state.header)
                // The adapter's items are replaced as a whole on every Content state.
                adapter.items = state.content as List<BaseListItem>
            }
            is State.Error -> stateSwitcher.showState(ScreenStateSwitcher.State.Error)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = VkArtistViewModel.Factory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts once per fragment instance, not once per view, so coming back from the
        // back stack does not request the artist again.
        viewModel.loadArtist(artistId)
        subscribeToData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The tooltip sits above the follow button without an arrow, and it closes on any touch,
     * consuming that touch, or after 5500 ms.
     */
    fun showTooltip(text: String) {
        val tooltip = Tooltip.make(
            requireContext(),
            Tooltip.Builder()
                .anchor(binding.buttonAdd, Tooltip.Gravity.TOP)
                .text(text)
                .withStyleId(R.style.ArtistTooltip)
                .withArrow(false)
                .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 5500L)
                .maxWidth(resources.getDimensionPixelSize(R.dimen.tooltip_max_width))
        )
        tooltip.show()
    }

    companion object {
        /**
         * Packs the id under KEY_ARTIST_ID, which is the only place shown that supplies the value
         * readArtistId expects.
         */
        fun newInstance(artistId: String) = VkArtistFragment().apply {
            arguments = bundleOf(KEY_ARTIST_ID to artistId)
        }

        private const val KEY_ARTIST_ID = "key.artist_id"
    }
}
