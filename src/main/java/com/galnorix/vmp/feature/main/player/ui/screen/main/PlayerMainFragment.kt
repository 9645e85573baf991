package com.galnorix.vmp.feature.main.player.ui.screen.main

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.request.RequestOptions
import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.resolveToString
import com.galnorix.vmp.common.ui.utils.applyInsetsListener
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.getDrawable
import com.galnorix.vmp.common.ui.utils.halfScreenWidth
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.setHiddenAnimated
import com.galnorix.vmp.common.ui.utils.setOnClickAction
import com.galnorix.vmp.common.ui.utils.setRightIconEnabled
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setVisibleAnimated
import com.galnorix.vmp.feature.main.player.ui.R
import com.galnorix.vmp.feature.main.player.ui.databinding.FragmentPlayerMainViewBinding
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponent
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponentHolder
import com.galnorix.vmp.feature.main.player.ui.screen.utils.ProgressBarAnimatedUpdater
import it.sephiroth.android.library.tooltip.Tooltip
import kotlin.math.min

class PlayerMainFragment : Fragment() {
    /**
     * Collapse and queue go to the host instead of the view model, since they change the
     * surrounding screen.
     */
    interface Callback {
        fun onCollapse()
        fun onPlaybackQueue()
    }

    private val playerUiComponent = (PlayerUiComponentHolder.getComponent() as PlayerUiComponent)
    private val viewModel by viewModels<PlayerMainViewModel>(
        factoryProducer = playerUiComponent::viewModelFactory
    )
    private val binding by viewBinding(FragmentPlayerMainViewBinding::bind)

    /**
     * Created on the first active timeline state and then kept, so it only ever drives the
     * progress bar it was first given.
     */
    private val progressUpdater: ProgressBarAnimatedUpdater by lazy {
        ProgressBarAnimatedUpdater(binding.progressPlayerControl)
    }
    private val placeholderDrawable by lazyNone { getDrawable(R.drawable.music_placeholder) }
    private var coverFallback: Drawable? = null
    private var coverUrl: String? = null
    /**
     * Set by the host; while it is null, collapse and queue clicks do nothing.
     */
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts once per fragment instance rather than per view, so recreating the
        // view adds no extra collectors; the handlers write to the binding, so they need the view
        // to exist whenever a value is delivered.
        subscribeToData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_player_main_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Guideline offsets are refreshed from the insets each time they are applied, so the side
        // margins follow the window instead of fixed values.
        view.applyInsetsListener(
            WindowInsetsCompat.Type.else__2() or WindowInsetsCompat.Type.case__2()
        ) { insets ->
            binding.startGuideline.setGuidelineBegin(insets.for__2)
            binding.endGuideline.setGuidelineEnd(insets.try__2)
        }

        // Resolved against the player theme, not the activity theme, so the drawable's theme
        // attributes pick up the player's colors.
        coverFallback = ResourcesCompat.getDrawable(
            requireContext().resources,
            com.galnorix.vmp.common.ui.R.drawable.ic_cover_fallback,
            ContextThemeWrapper(
                requireContext(),
                R.style.PlayerMainTheme
            ).theme
        )

        setupListeners()
    }

    /**
     * Called by the host when the player screen finishes expanding.
     */
    fun notifyPlayerScreenExpanded() {
        sendIntent(PlayerMainScreenIntent.OnPlayerScreenExpanded)
    }

    private fun subscribeToData() {
        viewModel.screenState.collectWithLifecycle(this, ::handleScreenState)
        viewModel.timelineState.collectWithLifecycle(this, ::handleTimelineState)
        viewModel.sleepTimerState.collectWithLifecycle(this, ::handleSleepTimerState)
        viewModel.intentFlow.collectWithLifecycle(this, ::handleEffect)
    }

    private fun handleScreenState(state: PlayerMainScreenState) {
        binding.textPlayerTitle.setSpannableResource(state.mediaData.title)
        binding.textPlayerOwner.setTextResource(state.mediaData.owner)
        binding.textPlayerTitle.setRightIconEnabled(state.mediaData.hasRightIcon)

        if (state.isClickableOwnerName) {
            binding.textPlayerOwner.setOnClickAction {
                sendIntent(PlayerMainScreenIntent.OnOwnerNameClick)
            }
            // The clickable owner name gets a background as a visual cue; without a click action
            // both listener and background are cleared.
            binding.textPlayerOwner.background = placeholderDrawable
        } else {
            binding.textPlayerOwner.setOnClickListener(null)
            binding.textPlayerOwner.background = null
        }

        bindCoverUrl(state.mediaData.coverUrl)
        bindPrimaryAction(state.primaryAction)

        // The button shows the action it will perform, so pause is drawn while playing.
        val playIcon = if (state.isPlaying) {
            com.galnorix.vmp.common.ui.R.drawable.ic_pause
        } else {
            com.galnorix.vmp.common.ui.R.drawable.ic_play
        }
        binding.controls.btnPlayerPlay.setImageResource(playIcon)

        applyActionTint(binding.controls.btnPlayerRepeatOne, state.repeatOneState.state)
        applyActionTint(binding.controls.btnPlayerShuffle, state.shuffleState.state)

        binding.features.textQueueInfo.setTextResource(state.queueInfoText)

        applyActionTint(binding.features.btnPlaybackPreferences, state.playbackPreferencesState.state)
        applyActionTint(binding.features.btnLyrics, state.lyricsState.state)
        // The media menu has no state of its own and is always drawn inactive.
        applyActionTint(binding.features.btnMediaMenu, PlayerMainActionState.Simple.State.INACTIVE)

        bindAlbumInfo(state.collectionInfo)
        bindRadioChannel(state.radioChannelInfo)
    }

    /**
     * A null action hides the button; otherwise the drawable is resolved against the current
     * context on every state.
     */
    private fun bindPrimaryAction(action: DrawableResource?) {
        val backButton = binding.btnMediaPrimaryAction
        if (action == null) {
            backButton.isVisible = false
        } else {
            backButton.isVisible = true
            backButton.setImageDrawable(action.resolve(requireContext()))
        }
    }

    private fun bindCoverUrl(url: String) {
        // Repeated screen states with the same URL are skipped, so a cover that is already shown
        // or loading is not requested again on every emission.
        if (url == coverUrl) return

        coverUrl = url
        // The currently shown cover stays visible while the new one loads
        val fallback = binding.imagePlayerCover.drawable ?: coverFallback
        val requestOptions = RequestOptions()
            .l(fallback)
            .error(coverFallback)

        binding.imagePlayerCover.loadUrl(url, requestOptions)
    }

    /**
     * Every state maps to exactly one color, so adding a state value breaks this when until it is
     * handled.
     */
    private fun applyActionTint(imageView: AppCompatImageView, state: PlayerMainActionState.Simple.State) {
        val colorResource = when (state) {
            PlayerMainActionState.Simple.State.ACTIVE -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_active)
            PlayerMainActionState.Simple.State.INACTIVE -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_inactive)
            PlayerMainActionState.Simple.State.DISABLED -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_disabled)
        }
        imageView.imageTintList = ColorStateList.valueOf(colorResource.resolve(requireContext()))
    }

    private fun bindAlbumInfo(albumInfo: PlayerMainScreenState.CollectionInfo?) {
        if (albumInfo == null) {
            // Hidden with invisible rather than gone, so the card keeps its space and the views
            // around it don't shift when album info comes and goes.
            binding.cardAlbumInfo.isInvisible = true
            return
        }

        binding.cardAlbumInfo.isVisible = true
        binding.albumSectionTitle.setTextResource(albumInfo.title)
        binding.textAlbumTitle.setTextResource(albumInfo.text)
    }

    private fun bindRadioChannel(channelInfo: PlayerMainScreenState.RadioChannelInfo?) {
        if (channelInfo == null) {
            // The channel block is removed from the layout entirely, unlike the album card, so the
            // space it took collapses.
            binding.containerPlayerChannelInfo.isGone = true
            return
        }

        binding.containerPlayerChannelInfo.isVisible = true
        binding.textRadioChannelTitle.setTextResource(channelInfo.title)
        binding.coverImage.setBackgroundColor(channelInfo.color)
        binding.coverImage.loadUrlWithFallback(
            url = channelInfo.image,
            fallbackResId = com.galnorix.vmp.common.ui.R.drawable.ic_radio_placeholder,
        )
    }

    private fun handleTimelineState(state: PlayerMainTimelineState) {
        when (state) {
            is PlayerMainTimelineState.Inactive -> {
                // The timeline keeps its space while inactive, so the controls below don't jump
                // when playback starts or stops.
                binding.groupPlayerTimeline.isInvisible = true
            }

            is PlayerMainTimelineState.Active -> {
                binding.groupPlayerTimeline.isVisible = true
                binding.textPlayerTimeCurrent.setTextResource(state.progressTime)
                binding.textPlayerTimeTotal.setTextResource(state.totalTime)

                // Max is set before the secondary and primary progress because a SeekBar clamps
                // progress to its current max; with an old max of 100 and a new one of 300, a
                // progress of 250 set first would stick at 100.
                binding.progressPlayerControl.max = state.mediaProgress.max
                binding.progressPlayerControl.secondaryProgress = state.mediaProgress.secondaryProgress
                progressUpdater.animateProgressTo(state.mediaProgress.progress)
            }
        }
    }

    private fun handleSleepTimerState(state: PlayerMainSleepTimerState) {
        when (state) {
            is PlayerMainSleepTimerState.Inactive -> {
                applyActionTint(binding.features.btnSleepTime, PlayerMainActionState.Simple.State.INACTIVE)
                binding.features.textPlayerTimerValue.setHiddenAnimated(true)
            }

            is PlayerMainSleepTimerState.Active -> {
                applyActionTint(binding.features.btnSleepTime, PlayerMainActionState.Simple.State.ACTIVE)
                binding.features.textPlayerTimerValue.setVisibleAnimated(true)
                binding.features.textPlayerTimerValue.setTextResource(state.remainingTime)
            }
        }
    }

    fun sendIntent(intent: PlayerMainScreenIntent) {
        viewModel.sendIntent(intent)
    }

    private fun setupListeners() {
        binding.progressPlayerControl.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only drags by the user become seek intents, so progress set from state updates
                // or the animator never echoes back to the view model.
                if (fromUser) {
                    // The value is in the bar's own units, on the same scale as the max taken from
                    // the timeline state.
                    sendIntent(PlayerMainScreenIntent.ProgressChanged(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.containerPlayerChannelInfo.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.RadioChannelClick)
        }
        binding.btnCollapsePlayer.setOnClickAction {
            callback?.onCollapse()
        }
        binding.btnPlaybackQueue.setOnClickAction {
            callback?.onPlaybackQueue()
        }
        binding.cardAlbumInfo.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.OpenMediaCollectionClick)
        }
        binding.btnMediaPrimaryAction.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.MediaPrimaryAction)
        }
        binding.controls.btnPlayerPlay.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.PlayPause)
        }
        binding.controls.btnPlayerPrev.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SkipPrev)
        }
        binding.controls.btnPlayerNext.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SkipNext)
        }
        binding.controls.btnPlayerRepeatOne.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.RepeatOne)
        }
        binding.controls.btnPlayerShuffle.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.Shuffle)
        }
        binding.features.btnPlaybackPreferences.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.PlaybackPreferences)
        }
        binding.features.btnSleepTime.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SleepTimer)
        }
        binding.features.btnLyrics.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.Lyrics)
        }
        binding.features.btnMediaMenu.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.MediaMenu)
        }
    }

    /**
     * Effects are one-shot, so a tooltip shows once per emission and is not replayed from state.
     */
    private fun handleEffect(effect: PlayerMainScreenEffect) {
        when (effect) {
            is PlayerMainScreenEffect.ShowPlaybackPreferencesTooltip -> {
                showTooltip(binding.features.btnPlaybackPreferences, effect.text, effect.durationMs)
            }
        }
    }

    private fun showTooltip(anchorView: View, text: TextResource, durationMs: Long) {
        val resources = requireContext().resources
        val maxDimen = resources.getDimension(R.dimen.tooltip_max_width).toInt()
        // Width is capped by both the dimension and half the screen, e.g. a 400px dimension gives
        // 400 on a 1080px-wide screen but 300 on a 600px one.
        val maxWidth = min(maxDimen, resources.halfScreenWidth)

        // The tooltip sits above its anchor and gets the effect's duration along with its close
        // policy.
        Tooltip.Builder()
            .anchor(anchorView, Tooltip.Gravity.TOP)
            .text(text.resolveToString(requireContext()))
            .this_(R.style.PlayerTooltip)
            .goto__2(false)
            .closePolicy(Tooltip.ClosePolicy.new__2, durationMs)
            .new__2(maxWidth)
            .let { builder -> Tooltip.make(requireContext(), builder) }
            .show()
    }
}
