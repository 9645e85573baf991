/*
 * Renders the full-screen player screen from a view model and sends user input back to it. Clicks
 * and seek-bar drags become PlayerAction intents through dispatch, except collapse and queue
 * clicks, which go to the host through listener. In onCreate the fragment starts collecting four
 * streams: screen, timeline, sleep timer and effect. Their handlers write into binding, which is
 * bound with requireView, so they rely on values arriving only while the view exists.
 * currentCoverUrl and the cover drawables carry state between screen updates, so the same cover is
 * not loaded twice.
 */
package defpackage

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.galnorix.vmp.feature.main.player.ui.databinding.FragmentPlayerMainViewBinding
import it.sephiroth.android.library.tooltip.Tooltip
import java.util.concurrent.CancellationException

class PlayerMainFragment : Fragment() {
    /**
     * Read once when the fragment is constructed; its viewModelFactory is used to create the view
     * model.
     */
    private val component: FeatureComponent = DefaultStateFactory2.get()

    /**
     * Created lazily on first access, which happens in observeState during onCreate.
     */
    private val viewModel by viewModels<PlayerMainViewModel>(
        factoryProducer = component::viewModelFactory,
    )

    /**
     * Binds to the root inflated in onCreateView, so it is only usable while that view exists.
     */
    private val binding by viewBinding { FragmentPlayerMainViewBinding.bind(requireView()) }

    /**
     * Assigned in onViewCreated; a Visible timeline value handled before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressUpdater: ProgressUpdater

    /**
     * Created on the first state with a clickable owner and reused for every later one.
     */
    private val textBackground by fastLazy {
        drawable(PlayerR.drawable.bg_owner_clickable)
    }

    /**
     * Used as the first image when nothing is shown yet and as the error image for every cover
     * load.
     */
    private var placeholderCover: Drawable? = null

    /**
     * The URL of the last cover request; loadCover skips a request when the URL is unchanged.
     */
    private var currentCoverUrl: String? = null

    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts once per fragment instance, not once per created view.
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(PlayerR.layout.fragment_player_main_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top and bottom guidelines follow the system bars and display cutout, so content laid
        // out against them stays clear of both.
        view.setupInsets(
            mask = WindowInsetsType.Type.systemBars() or WindowInsetsType.Type.displayCutout()
        ) { insets ->
            binding.guidelineTop.setGuidelineBegin(insets.top)
            binding.guidelineBottom.setGuidelineEnd(insets.bottom)
        }

        // The context is wrapped in Theme_Player so that theme attributes in the placeholder
        // resolve against the player style.
        placeholderCover = ResourcesCompat.getDrawable(
            resources,
            ShareIcons.drawable.ic_cover_placeholder,
            ContextThemeWrapper(context, PlayerR.style.Theme_Player).theme,
        )

        progressUpdater = ProgressUpdater(binding.progressPlayerControl)
        // A new view starts with an empty cover, so the last URL is forgotten and the next screen
        // state loads the cover again, even when its URL is the same.
        currentCoverUrl = null

        setupClicks()
    }

    private fun setupClicks() {
        binding.progressPlayerControl.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(s: SeekBar, progress: Int, user: Boolean) {
                    // Only user drags are sent; progress set from code reports user as false and
                    // is not sent back as a seek. A drag from 10 to 30 sends a SeekTo for each
                    // progress change along the way.
                    if (user) dispatch(PlayerAction.SeekTo(progress))
                }

                override fun onStartTrackingTouch(s: SeekBar) = Unit
                override fun onStopTrackingTouch(s: SeekBar) = Unit
            }
        )
        with(binding) {
            containerPlayerChannelInfo.setThrottledClickListener {
                dispatch(PlayerAction.ChannelInfoClick)
            }
            // These two go straight to the host and do nothing while listener is null.
            btnCollapsePlayer.setThrottledClickListener { listener?.onCollapseClick() }
            btnPlaybackQueue.setThrottledClickListener { listener?.onPlaybackQueueClick() }
            cardAlbumInfo.setThrottledClickListener { dispatch(PlayerAction.AlbumInfoClick) }
            btnMediaPrimaryAction.setThrottledClickListener {
                dispatch(PlayerAction.PrimaryActionClick)
            }

            playerControls.apply {
                btnPlayerPlay.setThrottledClickListener { dispatch(PlayerAction.PlayPauseClick) }
                btnPlayerPrev.setThrottledClickListener { dispatch(PlayerAction.PreviousClick) }
                btnPlayerNext.setThrottledClickListener { dispatch(PlayerAction.NextClick) }
                btnPlayerRepeat.setThrottledClickListener { dispatch(PlayerAction.RepeatClick) }
                btnPlayerShuffle.setThrottledClickListener { dispatch(PlayerAction.ShuffleClick) }
            }
            extraControls.apply {
                btnPlaybackPreferences.setThrottledClickListener { dispatch(PlayerAction.PlaybackPreferencesClick) }
                btnSleepTime.setThrottledClickListener { dispatch(PlayerAction.SleepTimerClick) }
                btnLyrics.setThrottledClickListener { dispatch(PlayerAction.LyricsClick) }
                btnMediaMenu.setThrottledClickListener { dispatch(PlayerAction.MediaMenuClick) }
            }
        }
    }

    /**
     * Any exception from handleIntent is swallowed so a click or seek never crashes the screen;
     * CancellationException is rethrown so that cancellation still propagates.
     */
    private fun dispatch(intent: PlayerAction) {
        try {
            viewModel.handleIntent(intent)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
    }

    private fun observeState() {
        // Each stream is collected with this fragment as the owner, and each value goes to the
        // matching handler.
        launchCollect(viewModel.screenState, this, consumer = ::handleScreenState)
        launchCollect(viewModel.timelineState, this, consumer = ::handleTimelineState)
        launchCollect(viewModel.sleepTimerState, this, consumer = ::handleSleepTimerState)
        launchCollect(viewModel.effect, this, consumer = ::handleEffect)
    }

    private fun handleEffect(effect: PlayerMainScreenEffect) {
        // ShowTooltip is the only effect handled, and its tooltip is always anchored to the
        // playback preferences button.
        when (effect) {
            is PlayerMainScreenEffect.ShowTooltip -> showTooltip(
                anchorView = binding.extraControls.btnPlaybackPreferences,
                text = effect.text,
                durationMs = effect.durationMs,
            )
        }
    }

    private fun handleScreenState(state: PlayerMainScreenState) {
        binding.apply {
            textPlayerTitle.bindTitle(state.track.title)
            textPlayerOwner.bindText(state.track.owner)
            textPlayerTitle.bindTextColor(state.track.titleColor)
            // The same owner view is reused across states, so the else branch clears the listener,
            // background and chevron; otherwise an earlier clickable state would leave them in
            // place.
            if (state.isOwnerClickable) {
                textPlayerOwner.setThrottledClickListener { dispatch(PlayerAction.OwnerClick) }
                textPlayerOwner.background = textBackground
                textPlayerOwner.bindIcon(
                    end = PaletteAppearance.getDrawable(
                        requireContext(), ShareIcons.drawable.ic_chevron_end,
                    ),
                )
            } else {
                textPlayerOwner.setOnClickListener(null)
                textPlayerOwner.background = null
                textPlayerOwner.bindIcon(end = null)
            }
            // Called on every state, but it returns early when the URL has not changed.
            loadCover(state.track.coverUrl)
            showPrimaryAction(state.primaryAction)
            playerControls.apply {
                // The icon shows the action a tap will take: pause while playing, play otherwise.
                btnPlayerPlay.setImageResource(
                    if (state.isPlaying) {
                        ShareIcons.drawable.ic_pause
                    } else {
                        ShareIcons.drawable.ic_play
                    }
                )
                bindButtonState(btnPlayerRepeat, state.repeatButton)
                bindButtonState(btnPlayerShuffle, state.shuffleButton)
            }
            extraControls.apply {
                textQueueInfo.bindText(state.queueInfo)
                bindButtonState(btnPlaybackPreferences, state.preferencesButton)
                bindButtonState(btnLyrics, state.lyricsButton)
                bindButtonState(btnMediaMenu, state.menuButton)
            }
            showAlbumInfo(state.albumInfo)
            showChannelInfo(state.channelInfo)
        }
    }

    private fun handleTimelineState(state: PlayerMainTimelineState) {
        when (state) {
            is PlayerMainTimelineState.Hidden ->
                binding.groupPlayerTimeline.visibility = View.INVISIBLE

            is PlayerMainTimelineState.Visible -> {
                binding.apply {
                    groupPlayerTimeline.visibility = View.VISIBLE
                    textPlayerTimeCurrent.bindText(state.currentTime)
                    textPlayerTimeTotal.bindText(state.totalTime)
                    // max is set before the current progress is updated, so the new value is
                    // limited by the new max and not the old one.
                    progressPlayerControl.max = state.progress.max
                    progressPlayerControl.secondaryProgress = state.progress.buffered
                }
                progressUpdater.update(state.progress.current)
            }
        }
    }

    private fun handleSleepTimerState(state: PlayerMainSleepTimerState) {
        val btn = binding.extraControls.btnSleepTime
        bindButtonState(btn, state.button)
        // A null remaining time clears the text and the icon padding is set to 0; with a time
        // present, the gap is 4dp converted to pixels.
        btn.text = state.remainingTime?.asString(requireContext())
        btn.setTextColor(
            state.button.iconTint.toColor(requireContext())
        )
        btn.iconPadding = if (state.remainingTime == null) {
            0
        } else {
            btn.resources.dpToPx(4)
        }
    }

    /**
     * A null action hides the button with GONE; otherwise the button shows the provider's
     * drawable.
     */
    private fun showPrimaryAction(action: DrawableProvider?) {
        binding.btnMediaPrimaryAction
            .apply {
                if (action == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageDrawable(action.toDrawable(requireContext()))
                }
            }
    }

    /**
     * Unlike the album card, which hides as INVISIBLE and keeps its space, the channel block uses
     * GONE and takes no space.
     */
    private fun showChannelInfo(channelInfo: PlayerMainScreenState.ChannelInfo?) {
        if (channelInfo == null) {
            binding.containerPlayerChannelInfo.visibility = View.GONE
        } else {
            binding.apply {
                containerPlayerChannelInfo.visibility = View.VISIBLE
                textRadioChannelTitle.bindText(channelInfo.title)
                // The channel colour fills the image background while the image loads; if loading
                // fails, the channel placeholder is shown instead.
                channelImage.setBackgroundColor(channelInfo.color)
                channelImage.loadImage(
                    channelInfo.imageUrl,
                    errorRes = ShareIcons.drawable.ic_channel_placeholder,
                )
            }
        }
    }

    private fun showAlbumInfo(albumInfo: PlayerMainScreenState.AlbumInfo?) {
        binding.apply {
            if (albumInfo == null) {
                cardAlbumInfo.visibility = View.INVISIBLE
            } else {
                cardAlbumInfo.visibility = View.VISIBLE
                albumSectionTitle.bindText(albumInfo.sectionTitle)
                textAlbumTitle.bindText(albumInfo.title)
            }
        }
    }

    private fun loadCover(coverUrl: String?) {
        // Equal URLs, null against null included, leave the current cover untouched.
        if (coverUrl == currentCoverUrl) return
        currentCoverUrl = coverUrl

        // The image shown now stays in place while the new cover loads; a copy of its bitmap is
        // used, since loading the new cover releases the shown one to Glide's pool.
        val shownDrawable = binding.imagePlayerCover.drawable
        // A recycled bitmap is not copied and the shown drawable is used as it is; when the bitmap
        // reports no config, the copy uses ARGB_8888, and the copy is immutable. A drawable that
        // is not a BitmapDrawable is kept directly.
        val currentDrawable = (shownDrawable as? BitmapDrawable)?.bitmap
            ?.takeIf { !it.isRecycled }
            ?.let { BitmapDrawable(resources, it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) }
            ?: shownDrawable
        // When the image view shows nothing yet, the placeholder is used.
        val current = currentDrawable ?: placeholderCover

        // The current drawable is passed to biblioklept, and the placeholder is shown if the new
        // cover fails to load.
        val options = RequestOptions().biblioklept(current).error(placeholderCover)
        binding.imagePlayerCover.loadImage(
            url = coverUrl,
            options = options,
        )
    }

    private fun bindButtonState(
        btn: MaterialButton,
        state: TintedIcon,
    ) {
        // Icon, icon tint and background tint are all set on each call, so nothing from an earlier
        // state is left behind.
        btn.icon = state.icon.toDrawable(btn.context)
        btn.setIconTint(state.iconTint.toColorStateList(btn.context))
        btn.backgroundTintList = state.backgroundTint.toColorStateList(btn.context)
    }

    private fun showTooltip(anchorView: View, text: TextResource, durationMs: Long) {
        val resources = requireContext().resources
        // The width is capped at the smaller of the dimension and the screen width: a 360px
        // dimension on a 320px-wide screen gives 320.
        val maxWidth = minOf(
            resources.getDimension(PlayerR.dimen.tooltip_max_width).toInt(),
            resources.screenWidth(),
        )
        // The text is resolved now, and durationMs goes to closePolicy together with adullamite.
        Tooltip.make(
            requireContext(),
            Tooltip.Builder()
                .anchor(anchorView, Tooltip.Gravity.TOP)
                .text(text.asString(requireContext()))
                .albertype(PlayerR.style.Tooltip_Player)
                .aibat(false)
                .closePolicy(Tooltip.ClosePolicy.adullamite, durationMs)
                .adullamite(maxWidth)
        ).show()
    }

    /**
     * Lets the host pass a colour into the view model as a ColorChanged intent.
     */
    fun dispatchColor(color: Int) {
        dispatch(PlayerAction.ColorChanged(color))
    }

    /**
     * Lets the host ask the view model to refresh, through the same exception handling as other
     * intents.
     */
    fun refreshState() {
        dispatch(PlayerAction.Refresh)
    }

    /**
     * Implemented by the host to receive the collapse and playback queue clicks, which bypass the
     * view model.
     */
    interface Listener {
        fun onCollapseClick()
        fun onPlaybackQueueClick()
    }
}
