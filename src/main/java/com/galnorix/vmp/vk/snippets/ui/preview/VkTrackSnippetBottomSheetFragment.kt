/*
 * Shows a bottom sheet that loads a track preview through the view model and plays the preview
 * clip in its own ExoPlayer. onCreate hands the parcelled config to the view model and collects
 * its state: Loading and Error swap the visible views through the screen switcher, while each
 * Content state binds the track and starts playback. A main-thread handler then polls the player
 * position every 500 ms and maps it onto the full track's timeline. Once the position reaches the
 * preview end, the volume fades out over 750 ms and the sheet dismisses. The player is released,
 * and polling stopped, when the view is destroyed.
 */
package com.galnorix.vmp.vk.snippets.ui.preview

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.components.RoundedBottomSheetDialogFragment
import com.galnorix.vmp.common.ui.components.utils.EmptyViewHelper
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.common.ui.utils.applyCaptionBarPadding
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.ScreenStateSwitcher
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.player.api.PlayerContentManager
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.snippets.ui.databinding.DialogTrackSnippetBinding
import com.galnorix.vmp.vk.snippets.ui.preview.model.TrackPreviewUi

class VkTrackSnippetBottomSheetFragment : RoundedBottomSheetDialogFragment<DialogTrackSnippetBinding>() {

    internal val viewModel: VkTrackSnippetViewModel by viewModels { VkTrackSnippetViewModel.Factory() }
    /**
     * Read lazily from the arguments, using the typed getParcelable on API 33+ and an unchecked
     * cast on older versions. A missing or mistyped value throws IllegalArgumentException, so
     * instances must come from newInstance.
     */
    val config by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(KEY_CONFIG, VkTrackSnippetScreenConfig::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>(KEY_CONFIG) as? VkTrackSnippetScreenConfig
        } ?: throw IllegalArgumentException("Fragment requires $KEY_CONFIG argument")
    }
    /**
     * Set only by bindTrack. progressUpdater reads it, so the runnable must not be posted before
     * bindTrack runs; playUrl, the only poster, is called at the end of bindTrack.
     */
    private lateinit var trackPreviewUi: TrackPreviewUi
    private val binding get() = contentBinding as DialogTrackSnippetBinding

    private val playerContentManager: PlayerContentManager = CommonPlayerComponentHolder.component.playerContentManager
    /**
     * Built on first access by playUrl, the cover click or releasePlayer; requireContext means the
     * fragment must be attached by then.
     */
    val player by lazy { buildPlayer() }
    private val handler = Handler(Looper.getMainLooper())
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            // The player only holds the preview clip, so its position is offset by from to get a
            // position on the whole track. For example, from 30000 plus a position of 12500 gives
            // 42500 ms, shown as formatDuration(42).
            val currentMs = trackPreviewUi.from + player.currentPosition.toInt()
            binding.timeText.text = TextUtils.formatDuration(currentMs / 1000)
            binding.progressBar.progress = currentMs
            // Reschedules itself every 500 ms until the position reaches to. With to = 60000, a
            // tick at 60100 stops polling and starts the fade.
            if (currentMs < trackPreviewUi.to) {
                handler.postDelayed(this, 500L)
            } else {
                fadeOutAndDismiss()
            }
        }
    }

    // Screen switcher
    private val screenStateSwitcher by lazy {
        // The lambdas defer reading binding until showState needs the views, after the view has
        // been created.
        ScreenStateSwitcher(
            loadingFn = { getLoadingViews() },
            contentFn = { getContentViews() },
            errorFn = { getErrorViews() }
        )
    }

    companion object {
        private const val KEY_CONFIG = "key.config"

        /**
         * Packs the values into one VkTrackSnippetScreenConfig under KEY_CONFIG, so config can
         * read them back after the fragment is recreated.
         */
        fun newInstance(
            ownerId: String,
            trackId: String,
            trackTitle: String,
            ownerName: String,
            trackCover: String?,
            trackDurationMs: Int
        ): VkTrackSnippetBottomSheetFragment {
            val args = Bundle().apply {
                putParcelable(
                    KEY_CONFIG, VkTrackSnippetScreenConfig(
                        ownerId = ownerId,
                        trackId = trackId,
                        trackTitle = trackTitle,
                        ownerName = ownerName,
                        trackCover = trackCover,
                        trackDurationMs = trackDurationMs
                    ),
                )
            }
            return VkTrackSnippetBottomSheetFragment().apply { arguments = args }
        }
    }

    override fun createContentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTrackSnippetBinding {
        return DialogTrackSnippetBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before any view exists. The same config is reused by the
        // retry button.
        viewModel.setScreenConfigAndLoad(config)
        subscribeToData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player and removes the pending progress tick, so no update runs against a
        // destroyed view.
        releasePlayer()
    }

    private fun setupView() {
        // Set title
        setTitle(TextResource.fromRes(com.galnorix.vmp.vk.snippets.ui.R.string.preview_title))
        binding.image.setOnClickListener {
            // Toggles play and pause. The listener set in buildPlayer updates the action button
            // icon to match.
            player.playWhenReady = !player.playWhenReady
        }
        binding.root.applyCaptionBarPadding()
        setupErrorView()
    }

    private fun setupErrorView() {
        EmptyViewHelper.create(requireContext())
            .withIconRes(com.galnorix.vmp.vk.snippets.ui.R.drawable.error_icon)
            .withTitle(getString(com.galnorix.vmp.vk.snippets.ui.R.string.error_title))
            .withMessage(getString(com.galnorix.vmp.common.ui.R.string.error_description))
            .withButton(getString(R.string.retry)) { viewModel.setScreenConfigAndLoad(config) }
            .bindView(binding.emptyState.root)
    }

    private fun subscribeToData() {
        viewModel.state.collectWithLifecycle(this, ::handleState)
    }

    /**
     * Maps view model states onto the screen switcher. Only Content carries data, and each Content
     * state rebinds the track and calls playUrl.
     */
    internal fun handleState(state: VkTrackSnippetScreenState) {
        when (state) {
            is VkTrackSnippetScreenState.Loading -> screenStateSwitcher.showState(ScreenStateSwitcher.State.Loading())
            is VkTrackSnippetScreenState.Error -> screenStateSwitcher.showState(ScreenStateSwitcher.State.Error)
            is VkTrackSnippetScreenState.Content -> {
                screenStateSwitcher.showState(ScreenStateSwitcher.State.Content)
                bindTrack(state.trackPreview)
            }
        }
    }

    private fun getLoadingViews(): List<View> {
        return singletonList(binding.placeholder.root)
    }

    private fun getContentViews(): List<View> {
        return listOf(
            binding.image,
            binding.actionButton,
            binding.titleText,
            binding.subtitleText,
            binding.progressBar
        )
    }

    private fun getErrorViews(): List<View> {
        return singletonList(binding.emptyState.root)
    }

    /**
     * Stores the preview for progressUpdater and fills the views. The progress bar spans the whole
     * duration but highlights only the from..to range, and starts at from.
     */
    fun bindTrack(trackPreviewUi: TrackPreviewUi) {
        this.trackPreviewUi = trackPreviewUi
        // Bind UI
        with(binding) {
            titleText.setTextResource(trackPreviewUi.title)
            subtitleText.setTextResource(trackPreviewUi.ownerName)
            image.loadUrlWithFallback(
                url = trackPreviewUi.trackCover,
                fallback = com.galnorix.vmp.vk.snippets.ui.R.drawable.track_placeholder
            )
            with(progressBar) {
                maxProgress = trackPreviewUi.duration
                minRange = trackPreviewUi.from
                maxRange = trackPreviewUi.to
                progress = trackPreviewUi.from
            }
            durationText.text = trackPreviewUi.durationText

        }
        // Playback starts only after the views are bound, so the first progress tick sees a
        // configured bar.
        playUrl(trackPreviewUi.previewUrl)
    }

    fun buildPlayer(): ExoPlayer {
        val player: ExoPlayer = ExoPlayer.Builder(requireContext()).build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Each time this player reaches STATE_READY, playerContentManager is paused so the
                // two players do not sound together.
                if (playbackState == Player.STATE_READY) {
                    playerContentManager.pause()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                // The icon follows playWhenReady rather than actual playback, so it flips
                // immediately on a tap, even while buffering.
                binding.actionButton.setIconResource(
                    if (playWhenReady) com.galnorix.vmp.vk.snippets.ui.R.drawable.ic_pause
                    else com.galnorix.vmp.vk.snippets.ui.R.drawable.ic_play
                )
            }
        })
        return player
    }

    fun playUrl(url: String) {
        // A repeated Content state while audio is playing is ignored instead of restarting the
        // clip.
        if (player.isPlaying) return
        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
        // A zero delay runs the first progress update on the next main-loop pass rather than
        // inline.
        handler.postDelayed(progressUpdater, 0L)
    }

    fun releasePlayer() {
        player.release()
        // Without this, the handler would keep rescheduling the runnable against a released
        // player.
        handler.removeCallbacks(progressUpdater)
    }

    fun fadeOutAndDismiss() {
        // Ramps the player volume from 1 to 0 over 750 ms. dismiss runs only when the animation
        // ends; a cancel leaves the sheet open.
        val anim = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 750
            addUpdateListener { animation ->
                val volume = animation.animatedValue as Float
                player.volume = volume
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    dismiss()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        anim.start()
    }
}
