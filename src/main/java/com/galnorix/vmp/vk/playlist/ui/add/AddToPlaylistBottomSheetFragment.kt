/*
 * Shows a bottom sheet where the user picks a playlist to add one or more tracks to. The tracks
 * arrive through the fragment arguments, are read lazily, and are handed to AddToPlaylistViewModel
 * in onViewCreated before the views are bound and state collection starts. Each AddToPlaylistState
 * collected while the fragment is at least STARTED first switches which of the placeholder, list
 * and error views are shown, and then updates the sheet action and the adapter items. Clicks on
 * playlist rows, the create-playlist row and the retry button, as well as scrolling near the end
 * of the list, all call back into the view model.
 */
package com.galnorix.vmp.vk.playlist.ui.add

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
import com.galnorix.vmp.common.mvvm.di.MvvmComponent
import com.galnorix.vmp.common.mvvm.view.ui.MvvmBottomSheetFragmentFragment
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoadingAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.SimpleAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.delegates.playlist.ItemPlaylistVerticalAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.ItemPlaylistUi
import com.galnorix.vmp.common.ui.recycler.view_holders.playlist.ItemPlaylistVerticalViewHolder
import com.galnorix.vmp.common.ui.utils.PlaceholderAnimationHelper
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.vk.navigation.playlist.TrackToPlaylistAdd
import com.galnorix.vmp.vk.playlist.ui.R
import com.galnorix.vmp.vk.playlist.ui.add.adapter.ItemCreatePlaylist
import com.galnorix.vmp.vk.playlist.ui.databinding.FragmentAddToPlaylistBinding
import com.galnorix.vmp.vk.playlist.ui.di.VkPlaylistUiComponentHolder

internal class AddToPlaylistBottomSheetFragment :
    MvvmBottomSheetFragmentFragment<FragmentAddToPlaylistBinding, AddToPlaylistViewModel>() {

    companion object {
        private const val PARAM_TRACKS_TO_ADD = "param.tracks_to_add"

        /**
         * The list is copied into an ArrayList so that tracksToAdd can read it back with
         * getParcelableArrayList under the same key.
         */
        fun newInstance(tracksToAdd: List<TrackToPlaylistAdd>): AddToPlaylistBottomSheetFragment {
            return AddToPlaylistBottomSheetFragment().apply {
                arguments = bundleOf(
                    PARAM_TRACKS_TO_ADD to ArrayList(tracksToAdd),
                )
            }
        }
    }

    override val component: MvvmComponent = VkPlaylistUiComponentHolder.component

    override val viewModel: AddToPlaylistViewModel by viewModels(
        factoryProducer = component::viewModelFactory
    )

    /**
     * The three delegates cover playlist rows laid out with HORIZONTAL orientation, a
     * create-playlist row and a loading row. Their callbacks reach viewModel only when a row is
     * clicked, which happens after the view exists.
     */
    private val adapter = CommonAsyncDelegateAdapter(
        listOf(
            ItemPlaylistVerticalAdapterDelegate(
                ItemPlaylistVerticalAdapterDelegate.ItemOrientation.HORIZONTAL,
                object : ItemPlaylistVerticalViewHolder.ClickListener {
                    override fun onPlaylistClick(item: ItemPlaylistUi) {
                        viewModel.onPlaylistClick(item)
                    }
                }
            ),
            SimpleAdapterDelegate(ItemCreatePlaylist::class, R.layout.item_create_playlist) {
                viewModel.onCreatePlaylistClick()
            },
            ItemCommonLoadingAdapterDelegate()
        )
    )

    private val placeholderHelper = PlaceholderAnimationHelper()

    /**
     * This is read lazily because arguments cannot be read while the fragment is being
     * constructed. The !! throws if the fragment was created without the tracks argument.
     */
    private val tracksToAdd: ArrayList<TrackToPlaylistAdd> by lazy {
        requireArguments().getParcelableArrayList<TrackToPlaylistAdd>(PARAM_TRACKS_TO_ADD)!!
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAddToPlaylistBinding {
        return FragmentAddToPlaylistBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the view model gets the tracks again whenever the
        // view is recreated.
        viewModel.setTracksToAdd(tracksToAdd)
        bindViews()
        subscribeToData()
    }

    private fun bindViews() = with(requireContentBinding()) {
        setTitle(TextResource.ofResId(R.string.add_to_playlist_title))
        updateTracksInfo()

        with(playlistListToAdd) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@AddToPlaylistBottomSheetFragment.adapter
            // As the list scrolls toward its end, this callback asks the view model for more
            // playlists through loadMoreIfNeeded.
            runWhenNearEnd { viewModel.loadMoreIfNeeded() }
        }

        playlistListToAdd.applyCaptionBarPadding()
    }

    private fun subscribeToData() {
        viewModel.uiState.collectWithLifecycle(this, ::handleState, Lifecycle.State.STARTED)
    }

    /**
     * Visibility is updated before the when, so SaveLoading leaves the current views as they are
     * and only swaps the sheet action to a loading indicator.
     */
    private fun handleState(state: AddToPlaylistState) {
        updateVisibility(state)
        return when (state) {
            is AddToPlaylistState.ContentLoading,
            is AddToPlaylistState.Error                    -> Unit
            is AddToPlaylistState.SaveLoading              -> setAction(RoundedBottomSheetDialogFragment.Action.Loading)
            is AddToPlaylistState.Content                  -> {
                // Clearing the action removes any loading indicator left over from SaveLoading
                // before the new items are submitted.
                setAction(null)
                adapter.setItems(state.playlistList)
            }
        }
    }

    private fun updateVisibility(state: AddToPlaylistState) {
        when (state) {
            is AddToPlaylistState.ContentLoading -> {
                // While loading, only the placeholder is visible.
                setPlaceholderVisible(true)
                setPlaylistVisible(false)
                setEmptyVisible(false)
            }
            is AddToPlaylistState.Content        -> {
                setPlaceholderVisible(false)
                setPlaylistVisible(true)
                setEmptyVisible(false)
            }
            is AddToPlaylistState.Error          -> {
                setPlaceholderVisible(false)
                setPlaylistVisible(false)
                setEmptyVisible(true)
            }
            is AddToPlaylistState.SaveLoading    -> Unit
        }
    }

    /**
     * The tracks summary text is shown and hidden together with the list, so it is hidden during
     * loading and on error.
     */
    private fun setPlaylistVisible(isVisible: Boolean) = with(requireContentBinding()) {
        ViewAnimationHelper.animateVisibility(playlistListToAdd, isVisible)
        ViewAnimationHelper.animateVisibility(textTracksForPlaylistInfo, isVisible)
    }

    private fun setEmptyVisible(isVisible: Boolean) = with(requireContentBinding()) {
        ViewAnimationHelper.animateVisibility(emptyState.root, isVisible)
        // The empty view is rebuilt on every call, including when it is being hidden. Its retry
        // button sends the same tracks to the view model again.
        EmptyViewHelper.create(requireContext())
            .withIconRes(R.drawable.ic_add_to_playlist_error)
            .withTitle(getString(R.string.add_to_playlist_error_title))
            .withMessage(getString(R.string.add_to_playlist_error_message))
            .withButton(getString(R.string.add_to_playlist_retry)) {
                viewModel.setTracksToAdd(tracksToAdd)
            }
            .bindView(emptyState.root)
    }

    private fun setPlaceholderVisible(isVisible: Boolean) = with(requireContentBinding()) {
        ViewAnimationHelper.animateVisibility(placeholderAddToPlaylist, isVisible)
        // The placeholder animation runs only while the placeholder is shown and is stopped
        // whenever the placeholder is hidden.
        if (isVisible) {
            placeholderHelper.animateViewOrChildren(placeholderAddToPlaylist)
        } else {
            placeholderHelper.stopAnimations()
        }
    }

    private fun updateTracksInfo() = with(requireContentBinding()) {
        // first() throws on an empty list, so at least one track must have been passed in.
        val first = tracksToAdd.first()
        val track = "${first.ownerName} - ${first.title}"
        // With three tracks, count is 2 and others is the plural text for 2. With a single track,
        // others is an empty string.
        val others = if (tracksToAdd.size > 1) {
            val count = tracksToAdd.size - 1
            TextResource.ofQuantity(
                R.plurals.add_to_playlist_other_tracks,
                count,
                TextResource.empty(),
                listOf(TextResource.ofText(count.toString())),
            ).resolve(requireContext())
        } else {
            ""
        }
        // The total track count picks the plural form, and the first track and the others text
        // fill in the format arguments.
        val full = resources.getQuantityString(
            R.plurals.add_to_playlist_tracks_info,
            tracksToAdd.size,
            track,
            others
        )

        // The first track name is shown in bold
        val sp = SpannableString(full).apply {
            // The span covers characters 0 until track.length, so it lines up with the track name
            // only when the plural string puts that name first. For "Artist - Song", the first 13
            // characters are bold.
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                track.length,
                0,
            )
        }

        textTracksForPlaylistInfo.text = sp
    }
}
