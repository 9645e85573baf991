/*
 * Bottom sheet that adds a list of tracks to a playlist the user picks. newInstance puts the
 * tracks into the arguments. onViewCreated hands them to the view model, sets up the paged list
 * and starts collecting state while the fragment is started. Each state goes first to
 * updateVisibility, which switches the placeholder, list and error status. handleState then
 * submits items or shows a saving toast. Retry and loading more both go back through the view
 * model.
 */
package defpackage

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager

class AddToPlaylistBottomSheetFragment :
    BaseBindingFragment<AddToPlaylistBinding, AddToPlaylistViewModel>() {

    companion object {

        private const val PARAM_TRACKS_TO_ADD = "param.tracks_to_add"

        /**
         * The tracks are copied into an ArrayList so the bundle can hold them. The fragment must
         * be built here, because tracks reads them back with !!.
         */
        fun newInstance(tracksToAdd: List<TrackMetadata>) = AddToPlaylistBottomSheetFragment().apply {
            arguments = bundleOf(PARAM_TRACKS_TO_ADD to ArrayList(tracksToAdd))
        }
    }

    override val viewModelFactory: ViewModelFactoryProvider = AppComponent.instance.get()

    override val viewModel: AddToPlaylistViewModel by viewModels(
        factoryProducer = viewModelFactory::viewModelFactory
    )

    /**
     * Delegates for the horizontal playlist rows, the loading/reload row and one more item type.
     * Clicks and reloads call into the view model.
     */
    private val adapter = CommonAsyncDelegateAdapter(
        delegateList = listOf(
            OrientationAdapter(
                orientation = OrientationAdapter.Orientation.HORIZONTAL,
                onItemClickListener = object : PlaylistVerticalViewHolder.Listener {
                    override fun onItemClick(item: MediaItem7) {
                        viewModel.onPlaylistClick(item)
                    }
                }
            ),
            ItemAdapterDelegate(
                itemClass = PlaylistComparator::class,
                layoutId = R.layout.item_playlist_loading,
                onReloadFunction = { viewModel.loadMore() }
            ),
            MsTypeAdapterFactory()
        )
    )

    /**
     * Null until setupRecyclerView runs; a Content state before that skips the reset.
     */
    private var pagination: Refreshable? = null

    private val placeholderAnimator = PlaceholderAnimator()

    private val tracks by lazy {
        // The list must not be empty, since updateTitle calls first() on it.
        arguments?.getParcelableArrayList<TrackMetadata>(PARAM_TRACKS_TO_ADD)!!
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AddToPlaylistBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks go to the view model before collection starts, so the first collected state
        // already reflects them.
        viewModel.initTracks(tracks)
        setupRecyclerView()
        observeState()
    }

    private fun observeState() {
        viewModel.state.collectWhileStarted(this, ::handleState, Lifecycle.State.STARTED)
    }

    fun handleState(state: AddToPlaylistState) {
        updateVisibility(state)
        when (state) {
            is AddToPlaylistState.ContentLoading -> Unit
            is AddToPlaylistState.SaveLoading -> showToast(ToastMessage.Progress.Saving)
            is AddToPlaylistState.Content -> {
                // The pagination is reset only after the new list has been applied to the adapter.
                adapter.submitList(state.playlistList) { pagination?.reset() }
            }

            is AddToPlaylistState.Error -> Unit
        }
    }

    fun updateVisibility(state: AddToPlaylistState) {
        when (state) {
            is AddToPlaylistState.ContentLoading -> {
                setPlaceholderVisible(true)
                setListVisible(false)
                setStatusVisible(false)
            }

            is AddToPlaylistState.SaveLoading -> Unit
            is AddToPlaylistState.Content -> {
                setPlaceholderVisible(false)
                setListVisible(true)
                setStatusVisible(false)
            }

            is AddToPlaylistState.Error -> {
                setPlaceholderVisible(false)
                setListVisible(false)
                setStatusVisible(true)
            }
        }
    }

    private fun setupRecyclerView() {
        setTitle(TextResource.fromRes(R.string.add_to_playlist_title))
        updateTitle()

        val listView = binding.playlistListToAdd
        listView.layoutManager = LinearLayoutManager(
            /* context = */ requireContext(),
            /* orientation = */ LinearLayoutManager.VERTICAL,
            /* reverseLayout = */ false
        )
        listView.adapter = adapter

        // Scrolling near the end asks the view model for the next page.
        pagination = listView.addPagination(onNextPageRequest = { viewModel.loadMore() })
        listView.applyViewInsets()
    }

    /**
     * Example: three tracks give "Artist - Title" plus the plural for 2 other tracks, and
     * tracks_for_playlist_info is chosen for quantity 3. With one track, otherPart is empty.
     */
    fun updateTitle() {
        val firstTrack = tracks.first()
        val firstTrackText = "${firstTrack.artist} - ${firstTrack.title}"
        val otherPart = if (tracks.size > 1) {
            val otherTracksCount = tracks.count() - 1
            TextResource.plural(
                pluralResId = R.plurals.other_tracks_count,
                quantity = otherTracksCount,
                otherText = TextResource.empty(),
                args = listOf(TextResource.of(otherTracksCount.toString()))
            ).resolve(requireContext())
        } else {
            ""
        }

        val result = resources.getQuantityString(
            /* id = */ R.plurals.tracks_for_playlist_info,
            /* quantity = */ tracks.size,
            /* ... formatArgs = */ firstTrackText, otherPart
        )

        val spannable = SpannableString(result)
        // Bolds as many leading characters as firstTrackText has.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), 0, firstTrackText.length, 0
        )
        binding.textTracksForPlaylistInfo.text = spannable
    }

    private fun setPlaceholderVisible(isVisible: Boolean) {
        VisibilityAnimator.animateVisibility(binding.placeholderAddToPlaylist, isVisible)

        // The shimmer runs only while the placeholder is shown.
        if (isVisible) {
            placeholderAnimator.start(binding.placeholderAddToPlaylist)
        } else {
            placeholderAnimator.stop()
        }
    }

    private fun setListVisible(isVisible: Boolean) {
        VisibilityAnimator.animateVisibility(binding.playlistListToAdd, isVisible)
        VisibilityAnimator.animateVisibility(binding.textTracksForPlaylistInfo, isVisible)
    }

    private fun setStatusVisible(isVisible: Boolean) {
        VisibilityAnimator.animateVisibility(binding.statusLayout.root, isVisible)

        if (!isVisible) return

        // A tooltip is built each time the error status becomes visible. Its retry action starts
        // loading again from the same tracks.
        TooltipBuilder.create(requireContext())
            .setIcon(R.drawable.ic_status_error)
            .setTitle(getString(R.string.status_error_title))
            .setMessage(getString(R.string.status_error_message))
            .setAction(getString(R.string.status_retry)) {
                viewModel.initTracks(tracks)
            }
            .show(binding.statusLayout.root)
    }
}
