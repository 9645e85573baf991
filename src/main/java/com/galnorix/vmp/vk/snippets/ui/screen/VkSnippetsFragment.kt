/*
 * Shows a vertically snapping list of snippet blocks and plays one clip at a time through a single
 * ExoPlayer, passing both user gestures and player events to the view model. The view model's
 * state flow picks which of the content, loading or error views is visible and fills the adapter.
 * Its action flow starts a new clip, changes play or pause, or moves the list to the next block or
 * track. Player callbacks flow back to the view model as loading, next-clip and start or pause
 * signals. Both flows are subscribed and the first load is requested in onCreate, while views are
 * wired only in onViewCreated.
 */
package com.galnorix.vmp.vk.snippets.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem

import com.galnorix.vmp.common.ui.recycler.utils.SnapOnScrollListener
import com.galnorix.vmp.common.ui.recycler.utils.VerticalItemSnapHelper
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.applyPaddingConsumingInsets
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.runWhenNearEnd
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setupNavigation
import com.galnorix.vmp.common.ui.utils.setupWithRecyclerView
import com.galnorix.vmp.vk.snippets.ui.databinding.FragmentSnippetsBinding
import com.galnorix.vmp.vk.snippets.ui.screen.adapter.SnippetsListAdapter
import com.galnorix.vmp.vk.snippets.ui.screen.adapter.delegates.ItemSnippetBlockListener
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockTrackUi
import com.galnorix.vmp.vk.snippets.ui.screen.model.ItemSnippetBlockUi

class VkSnippetsFragment : Fragment() {

    private val binding by viewBinding(FragmentSnippetsBinding::bind)
    private val viewModel: VkSnippetsViewModel by viewModels { VkSnippetsViewModel.Factory() }

    /**
     * Built on first access, with the playback listener already attached, so every clip played
     * later reports its state changes to the view model.
     */
    private val player by lazy { createPlayer() }
    private val mediaSourceFactory by lazy { DefaultMediaSourceFactory(requireContext()) }
    /**
     * Selecting a track is reported as a track click with byClick = true, while a plain track
     * click is forwarded to onLikeClick; block clicks pass straight through.
     */
    private val snippetBlockListener = object : ItemSnippetBlockListener {
        override fun onBlockClick(block: ItemSnippetBlockUi) {
            viewModel.onBlockClick(block)
        }

        override fun onTrackSelected(block: ItemSnippetBlockUi, track: ItemSnippetBlockTrackUi) {
            viewModel.onTrackClick(block, track, byClick = true)
        }

        override fun onTrackClick(block: ItemSnippetBlockUi, track: ItemSnippetBlockTrackUi) {
            viewModel.onLikeClick(block, track)
        }
    }
    private val adapter by lazy { SnippetsListAdapter(snippetBlockListener) }
    /**
     * Each screen state maps to exactly one view: the list, the whole container for loading, or
     * the empty-state view for errors.
     */
    private val stateSwitcher by lazy {
        ScreenStateSwitcher(
            contentFn = { binding.listScreen.root.singletonList() },
            loadingFn = { binding.container.singletonList() },

            errorFn = { binding.emptyState.root.singletonList() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeToData()
        // The retry entry point also serves as the initial load request when the fragment is
        // created.
        viewModel.onRetryClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(com.galnorix.vmp.vk.snippets.ui.R.layout.fragment_snippets, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here keeps the clip from playing on while the screen is not in the foreground.
        player.pause()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy so it does not outlive the fragment.
        player.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    // region setup
    private fun createPlayer(): ExoPlayer {
        return ExoPlayer.Builder(requireContext()).build().also { player ->
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            viewModel.markLoading()
                        }

                        Player.STATE_ENDED -> {
                            // A ClippingMediaSource ends at its clip end, so STATE_ENDED fires
                            // when the clip's duration runs out and asks the view model for the
                            // next one.
                            viewModel.onNextClick()
                        }

                        Player.STATE_READY -> {
                            if (player.playWhenReady) {
                                // fromStart is true only when the position is exactly 0, which
                                // separates a freshly prepared clip from one resumed after a
                                // pause.
                                viewModel.startPlayback(fromStart = player.currentPosition == 0L)
                            }
                        }
                    }
                }

                override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                    // Changes arriving while idle or buffering are ignored, because reaching
                    // STATE_READY reports the start through onPlaybackStateChanged instead.
                    if (player.playbackState != Player.STATE_READY) return

                    if (playWhenReady) {
                        viewModel.startPlayback(fromStart = player.currentPosition == 0L)
                    } else {
                        viewModel.pausePlayback()
                    }
                }
            })
        }
    }

    private fun setupEmptyView() {
        EmptyViewHelper
            .create(requireContext())
            .withIconRes(com.galnorix.vmp.vk.snippets.ui.R.drawable.ic_empty_snippets)
            .withTitle(getString(com.galnorix.vmp.vk.snippets.ui.R.string.empty_title))
            .withMessage(getString(R.string.error_description))
            .withButton(getString(R.string.retry)) { viewModel.onRetryClick() }
            .bindView(binding.emptyState.root)
    }

    private fun setupList() = with(binding.listScreen.root) {
        adapter = this@VkSnippetsFragment.adapter
        layoutManager = LinearLayoutManager(context)

        // When scrolling settles on a block, the callback gets its list index and asks the adapter
        // which track inside that block is showing. The result is reported with byClick = false,
        // so the view model can tell a scroll from a tap.
        val snap = VerticalItemSnapHelper()
        snap.attachToRecyclerView(binding.listScreen.root)
        addOnScrollListener(
            SnapOnScrollListener(snap) { listIdx ->
                val block = this@VkSnippetsFragment.adapter.getBlockItem(listIdx)
                val snippetPosition = this@VkSnippetsFragment.adapter.getTrackPositionAt(binding.listScreen.root, listIdx)
                val track = block.items[snippetPosition]
                viewModel.onTrackClick(block, track, byClick = false)
            },
        )

        // Asks the view model for more blocks as the list nears its end.
        runWhenNearEnd { viewModel.onEndReached() }
        applyCaptionBarPadding()
    }

    private fun setupToolbar() = with(binding.toolbar.root) {
        setTitle(getString(com.galnorix.vmp.vk.snippets.ui.R.string.snippets_title))
        setupNavigation(withBackButton = true) { viewModel.onBackClick() }
        setupWithRecyclerView(binding.listScreen.root)

        applyPaddingConsumingInsets()
    }

    private fun setupViews() {
        setupToolbar()
        setupList()
        setupEmptyView()
    }

    private fun subscribeToData() {
        // State drives which views are visible, and actions carry one-off commands, both collected
        // against this fragment's lifecycle.
        viewModel.state.collectWithLifecycle(this, ::handleState)
        viewModel.actions.collectWithLifecycle(this, ::handleAction)
    }
    // endregion

    // region handle state
    private fun handleState(state: SnippetsScreenState) {
        when (state) {
            is SnippetsScreenState.Content -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Content)
                // The content items are handed to the adapter as generic list items.
                adapter.setItems(state.items as List<BaseListItem>)
            }

            is SnippetsScreenState.Error -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Error)
            }

            is SnippetsScreenState.Loading -> {
                stateSwitcher.showState(ScreenStateSwitcher.State.Loading())
            }
        }
    }
    // endregion

    // region handle action
    private fun handleAction(action: SnippetsScreenAction) {
        when (action) {
            is SnippetsScreenAction.ChangeCurrentPlayedItem -> {
                // The clip duration is passed through so playback stops at the snippet's end
                // rather than the end of the full media.
                playUrl(action.url, action.durationUs)
            }

            is SnippetsScreenAction.ChangePlayerState -> {
                handlePlayerState(action.action)
            }

            is SnippetsScreenAction.SwitchToNextSnippetBlock -> {
                // Moves the list down by a fixed 1000 pixels to reach the next block.
                binding.listScreen.root.smoothScrollBy(0, 1000)
            }

            is SnippetsScreenAction.SwitchToNextSnippetTrack -> {
                adapter.switchToNextSnippetTrack(binding.listScreen.root)
            }
        }
    }

    private fun handlePlayerState(newState: SnippetsScreenAction.ChangePlayerState.Action) {
        when (newState) {
            SnippetsScreenAction.ChangePlayerState.Action.PLAY -> {
                player.play()
            }
            SnippetsScreenAction.ChangePlayerState.Action.PAUSE -> {
                player.pause()
            }

            SnippetsScreenAction.ChangePlayerState.Action.REVERSE -> {
                // REVERSE flips playWhenReady. If the player is ready, onPlayWhenReadyChanged then
                // reports the new start or pause to the view model.
                player.playWhenReady = !player.playWhenReady
            }
        }
    }

    private fun playUrl(url: String, durationUs: Long) {
        val media = MediaItem.fromUri(url)
        val source = mediaSourceFactory.createMediaSource(media)
        // Positions are in microseconds, so durationUs = 30_000_000 keeps only the first 30
        // seconds of the media.
        val clipped = ClippingMediaSource(source, 0L, durationUs)

        // This replaces whatever was loaded before. prepare is then needed before the player can
        // buffer the new source, and play is not called here: playback starts only if
        // playWhenReady is already set.
        player.setMediaSource(clipped)
        player.prepare()
    }
    // endregion
}
