/*
 * Renders the full-screen player from four view model flows (screen state, timeline, sleep timer
 * and one-off effects) and turns taps and seek-bar drags into intents sent back to the view model.
 * Collapsing and opening the playback queue are the exceptions: those two go to the host through
 * Callback. Subscriptions start once in onCreate, while per-view state is rebuilt in
 * onViewCreated: the cover fallback, the progress updater and the cached cover URL. Handlers write
 * only to views, so each emission fully reapplies its part of the screen, and null sections are
 * hidden rather than left showing stale data.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.main

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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
import com.galnorix.vmp.common.ui.utils.getHalfScreenWidth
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
     * Implemented by the host. Because calls go through a nullable property with a safe call, a
     * tap on close or more does nothing while no callback is set.
     */
    interface Callback {
        fun onCollapse()
        fun onPlaybackQueue()
    }

    /**
     * Resolved when the fragment is constructed; the cast throws ClassCastException if the holder
     * returns a component of another type.
     */
    private val playerUiComponent = (PlayerUiComponentHolder.getComponent() as PlayerUiComponent)
    private val viewModel by viewModels<PlayerMainViewModel>(
        factoryProducer = playerUiComponent::viewModelFactory
    )
    /**
     * Binds to the inflated root view, so it is only usable between onViewCreated and the view's
     * destruction.
     */
    private val binding by viewBinding(FragmentPlayerMainViewBinding::bind)

    /**
     * Created again with each view, so it always drives the progress bar of the current view.
     */
    private lateinit var progressUpdater: ProgressBarAnimatedUpdater
    /**
     * Loaded on first use and then reused as the artist text background whenever the owner name is
     * clickable.
     */
    private val placeholderDrawable by lazyNone { getDrawable(R.drawable.music_placeholder) }
    /**
     * Built per view with PlayerMainTheme applied, so theme attributes in the drawable resolve
     * against the player theme. It is the last-resort placeholder and the error image for cover
     * loads.
     */
    private var coverFallback: Drawable? = null
    /**
     * Last URL handed to the cover loader; bindCoverUrl compares against it to skip redundant
     * loads.
     */
    private var coverUrl: String? = null
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than in onViewCreated registers collectors once per fragment
        // instance instead of once per view.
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

        // Moves the top and bottom guidelines by the system bar and cutout insets, so content laid
        // out against them stays clear of both.
        view.applyInsetsListener(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        ) { insets ->
            binding.guidelineTop.setGuidelineBegin(insets.top)
            binding.guidelineBottom.setGuidelineEnd(insets.bottom)
        }

        coverFallback = ResourcesCompat.getDrawable(
            requireContext().resources,
            com.galnorix.vmp.common.ui.R.drawable.ic_cover_fallback,
            ContextThemeWrapper(
                requireContext(),
                R.style.PlayerMainTheme
            ).theme
        )

        // Must be assigned before an Active timeline state is handled; until then the lateinit
        // property throws on access.
        progressUpdater = ProgressBarAnimatedUpdater(binding.seekBar)
        // A new view has an empty cover image, so the cached URL is cleared to force the next
        // screen state to load the cover again even if the URL is unchanged.
        coverUrl = null

        setupListeners()
    }

    /**
     * Public entry for the host to report that the player screen finished expanding; it only
     * forwards an intent.
     */
    fun notifyPlayerScreenExpanded() {
        sendIntent(PlayerMainScreenIntent.OnPlayerScreenExpanded)
    }

    private fun subscribeToData() {
        viewModel.screenState.collectWithLifecycle(this, ::handleScreenState)
        viewModel.timelineState.collectWithLifecycle(this, ::handleTimelineState)
        viewModel.sleepTimerState.collectWithLifecycle(this, ::handleSleepTimerState)
        viewModel.effects.collectWithLifecycle(this, ::handleEffect)
    }

    private fun handleScreenState(state: PlayerMainScreenState) {
        binding.titleText.setSpannableResource(state.mediaDataUi.title)
        binding.artistText.setTextResource(state.mediaDataUi.subTitle)
        binding.titleText.setRightIconEnabled(state.mediaDataUi.isExplicit)

        // Both branches reset the click handler and the background, so the artist text stays
        // correct when the flag flips in either direction.
        if (state.clickableOwnerName) {
            binding.artistText.setOnClickAction {
                sendIntent(PlayerMainScreenIntent.OnOwnerNameClick)
            }
            binding.artistText.background = placeholderDrawable
        } else {
            binding.artistText.setOnClickListener(null)
            binding.artistText.background = null
        }

        bindCoverUrl(state.mediaDataUi.cover)
        bindPrimaryAction(state.primaryAction)

        // The button shows the action a tap will perform: while playing it shows pause, and the
        // tap sends PlayPause.
        val playIcon = if (state.isPlaying) {
            com.galnorix.vmp.common.ui.R.drawable.ic_pause
        } else {
            com.galnorix.vmp.common.ui.R.drawable.ic_play
        }
        binding.playerControl.imageSecond.setImageResource(playIcon)

        applyActionTint(binding.playerControl.imageFourth, state.repeatOneState.state)
        applyActionTint(binding.playerControl.imageFifth, state.shuffleState.state)

        binding.playerFeatures.textSecond.setTextResource(state.queueInfoText)

        applyActionTint(binding.playerFeatures.imageThird, state.playbackPreferencesState.state)
        applyActionTint(binding.playerFeatures.imageFirst, state.lyricsState.state)
        // The media menu button has no state of its own and is always tinted as inactive.
        applyActionTint(binding.playerFeatures.imageSecond, PlayerMainActionState.Simple.State.INACTIVE)

        bindAlbumInfo(state.collectionInfo)
        bindRadioChannel(state.radioChannelInfo)
    }

    private fun bindPrimaryAction(action: DrawableResource?) {
        val actionButton = binding.likeButton
        // A null action hides the button; otherwise the drawable is resolved against the current
        // context on every emission.
        if (action == null) {
            actionButton.isVisible = false
        } else {
            actionButton.isVisible = true
            actionButton.setImageDrawable(action.resolve(requireContext()))
        }
    }

    private fun bindCoverUrl(url: String?) {
        // Also returns when both values are null, so repeated state emissions never reload the
        // same cover.
        if (url == coverUrl) return

        coverUrl = url
        // The currently shown cover stays visible while the new one loads; a copy of its bitmap is
        // used, since loading the new cover releases the shown one to Glide's pool.
        val shownDrawable = binding.coverPreviewImage.drawable
        // Trace: a shown BitmapDrawable with a live bitmap yields a copy (ARGB_8888 if its config
        // is null). A recycled bitmap or a non-bitmap drawable yields the shown drawable itself,
        // and an empty image view yields coverFallback.
        val fallback = (shownDrawable as? BitmapDrawable)?.bitmap
            ?.takeIf { !it.isRecycled }
            ?.let { BitmapDrawable(resources, it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) }
            ?: shownDrawable ?: coverFallback
        // Failed loads show coverFallback, not the previous cover, so a broken URL never leaves
        // the old track's art on screen.
        val requestOptions = RequestOptions()
            .placeholder(fallback)
            .error(coverFallback)

        binding.coverPreviewImage.loadUrl(url, requestOptions)
    }

    private fun applyActionTint(imageView: AppCompatImageView, state: PlayerMainActionState.Simple.State) {
        // Exhaustive over the three states, so adding a state stops compilation until it gets a
        // colour.
        val colorResource = when (state) {
            PlayerMainActionState.Simple.State.ACTIVE -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_active)
            PlayerMainActionState.Simple.State.INACTIVE -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_inactive)
            PlayerMainActionState.Simple.State.DISABLED -> com.galnorix.vmp.common.resources.span.color.ColorResource.fromRes(com.galnorix.vmp.common.ui.R.color.icon_disabled)
        }
        // One colour for every view state, so pressed or disabled states do not change the tint.
        imageView.imageTintList = ColorStateList.valueOf(colorResource.resolve(requireContext()))
    }

    private fun bindAlbumInfo(albumInfo: PlayerMainScreenState.CollectionInfo?) {
        if (albumInfo == null) {
            // Invisible keeps the card's space in the layout, while the radio card below uses gone
            // and collapses.
            binding.coverPreviewCard.isInvisible = true
            return
        }

        binding.coverPreviewCard.isVisible = true
        binding.sourceText.setTextResource(albumInfo.collectionTitle)
        binding.subtitleText.setTextResource(albumInfo.collectionText)
    }

    private fun bindRadioChannel(channelInfo: PlayerMainScreenState.RadioChannelInfo?) {
        if (channelInfo == null) {
            binding.coverCard.isGone = true
            return
        }

        binding.coverCard.isVisible = true
        binding.qualityText.setTextResource(channelInfo.title)
        // The channel colour fills the background behind the image while it loads or when the
        // image falls back to the radio placeholder.
        binding.coverImage.setBackgroundColor(channelInfo.color)
        binding.coverImage.loadUrlWithFallback(
            url = channelInfo.image,
            fallback = com.galnorix.vmp.common.ui.R.drawable.ic_radio_placeholder,
        )
    }

    private fun handleTimelineState(state: PlayerMainTimelineState) {
        when (state) {
            is PlayerMainTimelineState.Inactive -> {
                // Invisible keeps the timeline's space, so the layout does not jump when playback
                // becomes active.
                binding.infoGroup.isInvisible = true
            }

            is PlayerMainTimelineState.Active -> {
                binding.infoGroup.isVisible = true
                binding.currentTimeText.setTextResource(state.progressTimeText)
                binding.durationText.setTextResource(state.totalTimeText)

                // Max is set before the progress values because SeekBar clamps progress to its
                // max. For example, with max going from 100 to 300 and progress 250, setting
                // progress first would clamp it to 100.
                binding.seekBar.max = state.mediaProgressUi.max
                binding.seekBar.secondaryProgress = state.mediaProgressUi.buffered
                progressUpdater.animateProgressTo(state.mediaProgressUi.progress)
            }
        }
    }

    private fun handleSleepTimerState(state: PlayerMainSleepTimerState) {
        when (state) {
            is PlayerMainSleepTimerState.Inactive -> {
                applyActionTint(binding.playerFeatures.imageFourth, PlayerMainActionState.Simple.State.INACTIVE)
                binding.playerFeatures.textFirst.setHiddenAnimated(true)
            }

            is PlayerMainSleepTimerState.Active -> {
                applyActionTint(binding.playerFeatures.imageFourth, PlayerMainActionState.Simple.State.ACTIVE)
                binding.playerFeatures.textFirst.setVisibleAnimated(true)
                binding.playerFeatures.textFirst.setTextResource(state.remainingTime)
            }
        }
    }

    internal fun sendIntent(intent: PlayerMainScreenIntent) {
        viewModel.sendIntent(intent)
    }

    private fun setupListeners() {
        // Only user drags send ProgressChanged, so programmatic updates from the progress updater
        // are not echoed back as seeks.
        binding.seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Each drag step sends its own intent; start and stop of tracking are ignored, so
                // there is no separate "seek finished" signal.
                if (fromUser) {
                    sendIntent(PlayerMainScreenIntent.ProgressChanged(progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.coverCard.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.RadioChannelClick)
        }
        // Collapse and queue navigation are owned by the host, not the view model.
        binding.closeButton.setOnClickAction {
            callback?.onCollapse()
        }
        binding.moreButton.setOnClickAction {
            callback?.onPlaybackQueue()
        }
        binding.coverPreviewCard.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.OpenMediaCollectionClick)
        }
        binding.likeButton.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.MediaPrimaryAction)
        }
        binding.playerControl.imageSecond.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.PlayPause)
        }
        // imageThird sends SkipPrev and imageFirst sends SkipNext, so the view ids do not follow
        // the on-screen order of actions.
        binding.playerControl.imageThird.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SkipPrev)
        }
        binding.playerControl.imageFirst.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SkipNext)
        }
        binding.playerControl.imageFourth.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.RepeatOne)
        }
        binding.playerControl.imageFifth.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.Shuffle)
        }
        binding.playerFeatures.imageThird.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.PlaybackPreferences)
        }
        binding.playerFeatures.imageFourth.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.SleepTimer)
        }
        binding.playerFeatures.imageFirst.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.Lyrics)
        }
        binding.playerFeatures.imageSecond.setOnClickAction {
            sendIntent(PlayerMainScreenIntent.MediaMenu)
        }
    }

    private fun handleEffect(effect: PlayerMainScreenEffect) {
        // The playback preferences tooltip is the only effect; it anchors on the same button that
        // opens those preferences.
        when (effect) {
            is PlayerMainScreenEffect.ShowPlaybackPreferencesTooltip -> {
                showTooltip(binding.playerFeatures.imageThird, effect.text, effect.durationMs)
            }
        }
    }

    private fun showTooltip(anchorView: View, text: TextResource, durationMs: Long) {
        val resources = requireContext().resources
        val maxDimen = resources.getDimension(R.dimen.tooltip_max_width).toInt()
        // Width is capped by both the dimension and half the screen: a 320px dimension on a
        // 1080px-wide screen gives 320, while on a 480px-wide screen it gives 240.
        val maxWidth = min(maxDimen, resources.getHalfScreenWidth())

        // The tooltip sits above the anchor and closes on any touch, which it consumes, or after
        // durationMs.
        Tooltip.Builder()
            .anchor(anchorView, Tooltip.Gravity.TOP)
            .text(text.resolveToString(requireContext()))
            .withStyleId(R.style.PlayerTooltip)
            .withArrow(false)
            .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, durationMs)
            .maxWidth(maxWidth)
            .let { builder -> Tooltip.make(requireContext(), builder) }
            .show()
    }
}
