/*
 * Bottom sheet that loads a track snippet through its view model, plays it with an ExoPlayer and
 * fades the sound out at the snippet's end. newInstance packs a config into the arguments, and
 * onSetup loads it and collects screen states that switch between loading, content and error
 * views. A content state binds the track and starts playback, and a Runnable on the main handler
 * then polls the player to move the time label and seek bar. onStart and onStop resume and pause
 * playback and polling, and onDestroy releases the player.
 */
package defpackage

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.addListener
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

class VkTrackSnippetBottomSheetFragment :
    BottomSheetFragment<VkTrackSnippetBinding>() {

    /**
     * Set only by bindTrack. onStart checks it so playback resumes only once a track has been
     * bound, and updateProgress reads it without a check.
     */
    private lateinit var trackPreviewUi: TrackPreviewUi

    private val viewModel: VkTrackSnippetViewModel by viewModels { VkTrackSnippetViewModel.Factory() }

    /**
     * Lazy so the arguments are read on first use, after newInstance has stored them.
     */
    private val config by lazy { loadConfig() }

    /**
     * Built when the fragment is constructed and told when the player reaches its ready state.
     */
    private val playerManager = DefaultConfigFactory
        .instance
        .get()
        .create()

    private val screenSwitcher by lazy { createSwitcher() }

    /**
     * Bound to the main looper, so the progress polling runs on the thread that touches views.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val progressRunnable = Runnable { updateProgress() }

    /**
     * Lazy because createPlayer calls requireContext, which only works once the fragment is
     * attached.
     */
    private val player by lazy { createPlayer() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?) =
        VkTrackSnippetBinding.inflate(inflater, container, false)

    override fun onSetup(savedInstanceState: Bundle?) {
        super.onSetup(savedInstanceState)
        viewModel.load(config)
        viewModel.stateLive.collectOnLifecycle(this, ::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        if (::trackPreviewUi.isInitialized) {
            player.play()
            // Removing any pending post first keeps a single polling loop running.
            handler.removeCallbacks(progressRunnable)
            handler.post(progressRunnable)
        }
    }

    override fun onStop() {
        super.onStop()
        player.pause()
        handler.removeCallbacks(progressRunnable)
    }

    override fun onDestroy() {
        // Also stops polling, so no queued update runs against a released player.
        releasePlayer()
        super.onDestroy()
    }

    private fun setupViews() {
        setTitle(TextResource.fromRes(CommonR.string.track_snippet_title))

        with(bindingOrThrow()) {
            imageTrackSnippetCover.setOnClickListener { togglePlay() }

            root.applyInsets()
        }
        setupControls()
    }

    private fun setupControls() {
        ErrorScreenBuilder.from(requireContext())
            .image(CommonR.drawable.img_error)
            .title(getString(CommonR.string.error_title))
            .description(getString(StringsR.string.error_description))
            .action(getString(StringsR.string.retry)) { viewModel.load(config) }
            .applyTo(bindingOrThrow().includeError.root)
    }

    fun handleState(state: VkTrackSnippetScreenState) {
        when (state) {
            is VkTrackSnippetScreenState.Loading -> screenSwitcher.setState(ScreenStateSwitcher.State.Loading())
            is VkTrackSnippetScreenState.Content -> {
                screenSwitcher.setState(ScreenStateSwitcher.State.Content)
                // Binding on every content state does not restart playback, because playUrl
                // returns early while the player is playing.
                bindTrack(state.trackPreview)
            }

            is VkTrackSnippetScreenState.Error -> screenSwitcher.setState(ScreenStateSwitcher.State.Error)
        }
    }

    fun bindTrack(trackPreview: TrackPreviewUi) {
        trackPreviewUi = trackPreview
        with(bindingOrThrow()) {
            textTrackSnippetTitle.bind(trackPreview.title)
            textTrackSnippetOwnerName.bind(trackPreview.ownerName)

            imageTrackSnippetCover.loadImage(trackPreview.cover, CommonR.drawable.placeholder_track)

            seekBar.apply {
                // The range bounds limit the seek bar to the snippet within the full track, and
                // progress starts at the snippet start.
                maxProgress = trackPreview.durationMs
                minRange = trackPreview.startMs
                maxRange = trackPreview.endMs
                progress = trackPreview.startMs
            }

            textArtist.text = trackPreview.artist
            playUrl(trackPreview.snippetUrl)
        }
    }

    private fun updateProgress() {
        val startMs = trackPreviewUi.startMs

        // The player's position counts from the snippet start, so it is offset by startMs. With
        // startMs 30000 and position 12500, progress is 42500 and the label shows 42 seconds.
        val progress = startMs + player.currentPosition.toInt()

        bindingOrThrow().textTime.text = TimeFormatter.format(progress / 1000)
        bindingOrThrow().seekBar.progress = progress

        // Reaching endMs ends the loop by not reposting and then fades out. Otherwise the loop
        // polls again after 500 ms.
        if (progress >= trackPreviewUi.endMs) {
            animateOut()
        } else {
            handler.postDelayed(progressRunnable, 500)
        }
    }

    fun playUrl(url: String) {
        if (player.isPlaying) return

        with(player) {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            play()
            handler.postDelayed(progressRunnable, 0)
        }
    }

    fun releasePlayer() {
        player.release()
        handler.removeCallbacks(progressRunnable)
    }

    private fun togglePlay() = with(player) {
        // Flipping playWhenReady pauses or resumes without resetting the position, and the
        // listener in createPlayer swaps the play icon.
        playWhenReady = !playWhenReady
    }

    fun animateOut() {
        // Ramps the volume from 1 to 0 over 750 ms through setVolume and dismisses the sheet when
        // the animation ends.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 750L
            addUpdateListener { setVolume(it) }
            addListener(
                onEnd = { dismissSelf() }
            )
        }.start()
    }

    private fun setVolume(animator: ValueAnimator) {
        player.volume = animator.animatedValue as Float
    }

    /**
     * The view lists are lambdas, so the binding is only read when a state is set.
     */
    private fun createSwitcher() = ScreenStateSwitcher(
        loadingViews = { listOf(bindingOrThrow().includeLoading.root) },
        contentViews = {
            listOf(
                bindingOrThrow().imageTrackSnippetCover,
                bindingOrThrow().buttonPlay,
                bindingOrThrow().textTrackSnippetTitle,
                bindingOrThrow().textTrackSnippetOwnerName,
                bindingOrThrow().seekBar
            )
        },
        errorViews = { listOf(bindingOrThrow().includeError.root) },
    )

    fun createPlayer(): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                bindingOrThrow().buttonPlay.setIconResource(
                    if (playWhenReady) CommonR.drawable.ic_pause else CommonR.drawable.ic_play
                )
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // 3 is the player's "ready" state
                if (playbackState == 3) {
                    playerManager.onPlaybackReady()
                }
            }
        })
        return exoPlayer
    }

    private fun loadConfig() = requireArgument<VkTrackSnippetConfig>(key = KEY_CONFIG)

    companion object {
        private const val KEY_CONFIG = "key.config"

        fun newInstance(
            ownerId: String,
            trackId: String,
            trackTitle: String,
            ownerName: String,
            trackCover: String?,
            trackDurationMs: Int
        ): VkTrackSnippetBottomSheetFragment {

            val config = VkTrackSnippetConfig(
                ownerId = ownerId,
                trackId = trackId,
                trackTitle = trackTitle,
                ownerName = ownerName,
                trackCover = trackCover,
                trackDurationMs = trackDurationMs
            )

            // The config travels in the arguments so it is restored with the fragment, and
            // loadConfig reads it back under the same key.
            return VkTrackSnippetBottomSheetFragment().apply {
                arguments = bundleOf(KEY_CONFIG to config)
            }
        }
    }
}
