/*
 * Runs a player bottom sheet inside a CoordinatorLayout, with a collapsed bar and an expanded
 * pager that holds the player and queue pages. When attached to a window, it installs a
 * BottomSheetBehavior, inset handling, click handlers and the pager. It then collects the
 * ViewModel's flows for content, sheet state, progress, button visibility and keep-screen-on.
 * Clicks and the public collapse/expand calls only send intents; the sheet itself moves when
 * screenState emits, and behavior callbacks report settled expanded/collapsed states back through
 * updateScreenState. The shared fields sheetShown and peekHeight decide whether the sheet is
 * visible and how tall its collapsed bar is.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galnorix.vmp.common.system.uimode.isNightMode
import com.galnorix.vmp.common.ui.utils.applyInsetsListener
import com.galnorix.vmp.common.ui.utils.disableNestedScrolling
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.setSpannableResource
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.feature.main.player.ui.R
import com.galnorix.vmp.feature.main.player.ui.databinding.ViewPlayerBottomSheetBinding
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponent
import com.galnorix.vmp.feature.main.player.ui.di.PlayerUiComponentHolder
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.adapter.PlayerViewPagerAdapter
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.model.PlayerBottomSheetContent
import com.galnorix.vmp.feature.main.player.ui.screen.main.PlayerMainFragment
import com.galnorix.vmp.feature.main.player.ui.screen.main.utils.MainPlayerBackgroundColorHelper
import com.galnorix.vmp.feature.main.player.ui.screen.model.PlayerMediaProgressUi
import com.galnorix.vmp.feature.main.player.ui.screen.queue.PlayerQueueFragment
import com.galnorix.vmp.feature.main.player.ui.screen.utils.ProgressBarAnimatedUpdater
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Нижняя шторка (bottom sheet) плеера: collapsed бар + expanded с вкладками.
 *
 * Коллапсированное состояние показывает обложку, название, станцию (для радио)
 * и кнопки next/prev/play/pause/close. Развёрнутое — вкладки плеера и очереди.
 *
 * При сворачивании/разворачивании плавно меняется alpha тулбара и пейджера,
 * цвет фона подбирается по обложке, вид системных панелей — по состоянию шторки.
 */
internal class PlayerBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // BottomSheetBehavior инициализируется в onAttachedToWindow; lateinit избегает nullable
    // всюду — после attach behavior гарантированно не null.
    private lateinit var behavior: BottomSheetBehavior<PlayerBottomSheetView>
    /**
     * Guards showSheet and hideSheet so peek changes and the external collapsed callback fire only
     * on a real transition; it starts false, so a Hide before any show does nothing, and the inset
     * listener reads it to decide whether to apply a new peek height at once.
     */
    private var sheetShown = false

    /**
     * Collapsed bar height without any navigation bar inset, converted from PeekHeightDp.
     */
    private val basePeekHeight = resources.dpToPx(PeekHeightDp).toInt()
    /**
     * Base height plus the bottom navigation bar inset, recomputed by setupInsets; for example a
     * base of 168 px with a 48 px inset gives 216 px.
     */
    private var peekHeight = basePeekHeight

    /**
     * Binds to the children that init inflates into this view.
     */
    private val binding: ViewPlayerBottomSheetBinding by viewBinding(ViewPlayerBottomSheetBinding::bind)

    // Скоуп жизненного цикла владельца, к которому прикреплена View.
    private val viewScope
        get() = findViewTreeLifecycleOwner()!!.lifecycleScope

    private val featureComponent: PlayerUiComponent by lazy {
        PlayerUiComponentHolder.getComponent() as PlayerUiComponent
    }

    /**
     * Resolved lazily from the view tree's ViewModelStoreOwner, so the first access must come
     * after attach; the !! throws if the tree has no owner.
     */
    private val viewModel: PlayerBottomSheetViewModel by lazy {
        val owner = findViewTreeViewModelStoreOwner()!!
        ViewModelProvider(owner, featureComponent.viewModelFactory)[PlayerBottomSheetViewModel::class.java]
    }

    // Колбэк ViewPager2: при начале перетаскивания с первой вкладки обновляет очередь.
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    // Анимированное обновление позиции прогресса.
    private lateinit var progressBarAnimatedUpdater: ProgressBarAnimatedUpdater

    // Дедупликация загрузки обложки — переключения одной и той же не запускает повторную загрузку.
    private var currentCoverUrl: String? = null

    private val glide by lazy { Glide.with(binding.root.context) }
    private val backgroundColorHelper = MainPlayerBackgroundColorHelper()

    // Состояние шторки наружу.
    var bottomSheetStateCallback: ((Int) -> Unit)? = null

    /**
     * Forwards every raw behavior state to bottomSheetStateCallback, but reports only settled
     * expanded and collapsed states to the ViewModel; dragging, settling and other states map to
     * null and are not reported.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetStateCallback?.invoke(newState)
            val sheetState = when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> PlayerBottomSheetViewState.Expanded
                BottomSheetBehavior.STATE_COLLAPSED -> PlayerBottomSheetViewState.Collapsed
                else -> null
            }
            // A user drag changes the behavior directly without an intent, so feeding the settled
            // state back keeps the ViewModel's screen state in step with the gesture.
            sheetState?.let(viewModel::updateScreenState)
            // При сворачивании сбрасываем пейджер на первую вкладку для следующего открытия.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.pager.currentItem = 0
            }
        }

        // Worked values: at offset 0.1 the bar alpha is 0.5, and at 0.2 it reaches 0. The pager
        // alpha is 0 at 0.15, 0.5 at 0.575 and 1 at full expansion. Between those points both
        // layers are partly visible.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Тулбар исчезает к offset 0.2, пейджер проявляется начиная с offset 0.15.
            binding.container.alpha = 1 - 5f * slideOffset
            binding.linearFirst.alpha = 1 - 5f * slideOffset
            binding.pager.alpha = (slideOffset - 0.15f) * (1 / 0.85f)
        }
    }

    init {
        // Inflates with this view as the parent, so the layout's children become children of this
        // FrameLayout and the binding delegate can bind to them.
        View.inflate(context, R.layout.view_player_bottom_sheet, this)
    }

    /**
     * The icon shows the action a tap would perform: a playing track gets the pause icon. A null
     * sourceName hides the whole station row; otherwise the row is shown with the name.
     */
    fun bindContent(content: PlayerBottomSheetContent) = with(binding) {
        textSecond.setSpannableResource(content.playerMediaDataUi.title)
        textFirst.setTextResource(content.playerMediaDataUi.subTitle)

        loadCover(content.playerMediaDataUi.cover)

        imageThird.setImageResource(
            if (content.isPlaying) R.drawable.pause else R.drawable.play
        )

        when (content.sourceName) {
            null -> {
                linearSecond.isVisible = false
            }

            else -> {
                linearSecond.isVisible = true
                textThird.setTextResource(content.sourceName)
            }
        }
    }

    // Сохраняем последний URL обложки, чтобы при следующей подписи не запускать повторную загрузку,
    // если обложка не изменилась.
    private fun loadCover(coverUrl: String?) {
        // Returns early for the same URL, including null after null, so a repeated bind keeps the
        // current image and background without a new request.
        if (coverUrl == currentCoverUrl) return
        currentCoverUrl = coverUrl

        // Snapshots what is on screen to use as the placeholder, so the old cover stays visible
        // while the new one loads. A copy is made, and recycled bitmaps are skipped, so the
        // placeholder does not rely on the bitmap the request being cleared below had set.
        // Non-bitmap drawables are reused as they are, and when nothing is shown the music
        // placeholder is used.
        val shownDrawable = binding.shapeableImage.drawable
        val currentDrawable = (shownDrawable as? BitmapDrawable)?.bitmap
            ?.takeIf { !it.isRecycled }
            ?.let { BitmapDrawable(resources, it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) }
            ?: shownDrawable
        val placeholderDrawable = ContextCompat.getDrawable(binding.root.context, R.drawable.music_placeholder)
        val glideOptions = RequestOptions()
            .placeholder(currentDrawable ?: placeholderDrawable)
            .error(placeholderDrawable)

        // With no URL, resets the background to the default color right away instead of waiting
        // for the request to finish.
        if (coverUrl.isNullOrEmpty()) applyBackgroundColor(null)

        // Cancels any request still targeting the image view, so a late result for an older cover
        // cannot overwrite the new one.
        glide.clear(binding.shapeableImage)
        glide.asBitmap()
            .load(coverUrl)
            .apply(glideOptions)
            .into(object : BitmapImageViewTarget(binding.shapeableImage) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    // The bitmap is set first by super; then the helper derives the background
                    // from that bitmap, falling back to the default player color.
                    backgroundColorHelper.updateBackgroundForImage(
                        binding.viewFirst, resource, ContextCompat.getColor(context, R.color.player_background_default)
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // On failure the error placeholder is shown and the background animates back
                    // to the default color.
                    applyBackgroundColor(targetColor = null)
                }
            })
    }

    // Анимированная смена цвета фона.
    private fun applyBackgroundColor(targetColor: Int?) {
        // Animates from the view's current background color, read through the helper with the
        // default as fallback, to the target; a null target means the default color.
        val defaultColor = ContextCompat.getColor(context, R.color.player_background_default)
        val endColor = targetColor ?: defaultColor
        backgroundColorHelper.animateBackgroundColor(
            view = binding.viewFirst,
            fromColor = backgroundColorHelper.getBackgroundColor(binding.viewFirst, defaultColor),
            toColor = endColor
        )
    }

    // Запрос на сворачивание отправляется во ViewModel.
    fun collapse() = sendIntent(PlayerBottomSheetViewIntent.Collapse)

    // Свёрнутое состояние: пейджер скрыт.
    private fun collapseWithHiddenPager() {
        // showSheet runs first so the peek height is non-zero before collapsing; a hidden sheet
        // has peek 0 and would collapse off-screen. The pager is zeroed to match what onSlide
        // gives at offset 0.
        showSheet()
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
        binding.pager.alpha = 0f
    }

    /**
     * Like collapse, this only sends a request. The sheet expands when the ViewModel emits
     * Expanded and applySheetState calls expandAndShowPlayer.
     */
    fun expand() = sendIntent(PlayerBottomSheetViewIntent.Expand)

    private fun expandAndShowPlayer() {
        showSheet()
        // The bar alpha is zeroed to match onSlide at offset 1, since a programmatic jump may not
        // deliver slide events for every offset. The player page is then told the sheet is
        // expanded.
        updateState(BottomSheetBehavior.STATE_EXPANDED)
        binding.container.alpha = 0f
        binding.linearFirst.alpha = 0f

        findPlayerPage()?.notifyPlayerScreenExpanded()
    }

    // Ищем страницу плеера среди фрагментов адаптера.
    private fun findPlayerPage(): PlayerMainFragment? {
        // The adapter is installed by setupPager during attach. The player page is found by type
        // among the fragments added there.
        val adapter = (binding.pager.adapter as PlayerViewPagerAdapter)
        return adapter.fragments.filterIsInstance<PlayerMainFragment>().firstOrNull()
    }

    private fun applySheetState(state: PlayerBottomSheetViewState) {
        // Status bar icons are dark only when the sheet is not expanded and the UI is not in night
        // mode; an expanded sheet always gets light icons.
        val window = (binding.root.context as Activity).window
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars =
            state !is PlayerBottomSheetViewState.Expanded && !binding.root.resources.configuration.isNightMode()
        when (state) {
            is PlayerBottomSheetViewState.Hide -> hideSheet(state.animated)
            is PlayerBottomSheetViewState.Collapsed -> collapseWithHiddenPager()
            is PlayerBottomSheetViewState.Expanded -> expandAndShowPlayer()
        }
    }

    /**
     * Idle leaves button visibility untouched. Content shows or hides the next, previous and close
     * buttons independently, each from its own style flag.
     */
    private fun applyButtonsState(buttonsState: PlayerBottomSheetViewButtonsState) = when (buttonsState) {
        is PlayerBottomSheetViewButtonsState.Idle -> Unit

        is PlayerBottomSheetViewButtonsState.Content -> with(binding) {
            imageSecond.visibility = if (buttonsState.style.skipNextButton) VISIBLE else GONE
            imageFourth.visibility = if (buttonsState.style.skipPrevButton) VISIBLE else GONE
            imageFirst.visibility = if (buttonsState.style.closeButton) VISIBLE else GONE
        }
    }

    private fun applyContentState(contentState: PlayerBottomSheetViewContentState.Content) {
        bindContent(contentState.content)
    }

    private fun setScreenAwake(keepScreenOn: Boolean) {
        // Window flags are only touched while attached. A context that is not an Activity is
        // silently ignored.
        if (isAttachedToWindow.not()) return
        (context as? Activity)?.window?.run {
            if (keepScreenOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * max is set before the buffered and played values, so ProgressBar clamps them against the new
     * range rather than the old one.
     */
    private fun updateProgress(progress: PlayerMediaProgressUi) = with(binding.progress) {
        max = progress.max
        secondaryProgress = progress.buffered
        progressBarAnimatedUpdater.animateProgressTo(progress.progress)
    }

    /**
     * A peek height of 0 in the collapsed state moves the sheet fully off-screen. Outside
     * listeners still receive STATE_COLLAPSED, the same value showSheet reports.
     */
    private fun hideSheet(animated: Boolean) {
        if (!sheetShown) return
        sheetShown = false
        behavior.setPeekHeight(0, animated)
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetStateCallback?.invoke(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Reads false before attach, because getBehaviorState then returns STATE_HIDDEN.
     */
    val isExpanded: Boolean
        get() = getBehaviorState() == BottomSheetBehavior.STATE_EXPANDED

    // Показывает шторку с текущей высотой peek.
    private fun showSheet() {
        // Uses the latest peekHeight, which already includes the navigation bar inset, and
        // animates the sheet into view.
        if (sheetShown) return
        sheetShown = true
        behavior.setPeekHeight(peekHeight, true)
        bottomSheetStateCallback?.invoke(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Unregisters the pager callback and drops the reference, so a later registration starts
     * clean.
     */
    private fun detachPageCallback() {
        pageCallback?.let { callback ->
            binding.pager.unregisterOnPageChangeCallback(callback)
            pageCallback = null
        }
    }

    private fun updateState(newState: Int) {
        // Skips assigning a state the behavior is already in.
        if (getBehaviorState() != newState) behavior.state = newState
    }

    /**
     * Fallbacks for callers that ask before attach: peek 0, and STATE_HIDDEN for getBehaviorState.
     */
    fun getBehaviorPeekHeight() = if (::behavior.isInitialized) behavior.peekHeight else 0
    fun getBehaviorState() = if (::behavior.isInitialized) behavior.state else BottomSheetBehavior.STATE_HIDDEN

    /**
     * Setup order matters. The behavior must exist before screenState is applied, the progress
     * updater before progress arrives, and the pager adapter before findPlayerPage runs on expand.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setupBehavior()
        setupInsets()
        setupClicks()
        setupPager()

        // Each flow runs in its own child coroutine in the lifecycle owner's scope, so all five
        // are collected concurrently.
        viewScope.launch {
            launch {
                // Only Content emissions reach the view; other content states are dropped.
                viewModel.cover
                    .filterIsInstance<PlayerBottomSheetViewContentState.Content>()
                    .collect { applyContentState(it) }
            }
            launch { viewModel.screenState.collect { applySheetState(it) } }
            launch { viewModel.progress.collect { updateProgress(it) } }
            launch { viewModel.buttonsStyleState.collect { applyButtonsState(it) } }
            launch { viewModel.keepScreenOn.collect { setScreenAwake(it) } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachPageCallback()
    }

    private fun setupBehavior() {
        (layoutParams as CoordinatorLayout.LayoutParams).apply {
            // The view fills the CoordinatorLayout, and the behavior limits what is visible
            // through the peek height. The layoutParams cast throws if the parent is not a
            // CoordinatorLayout.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBehavior(BottomSheetBehavior<PlayerBottomSheetView>())
        }

        // from(this) returns the behavior just placed in the layout params. Gesture insets are
        // ignored because peekHeight already adds the navigation bar inset by hand.
        behavior = BottomSheetBehavior.from(this).apply {
            isGestureInsetBottomIgnored = true
            addBottomSheetCallback(sheetCallback)
        }
    }

    // Пересчитываем peekHeight = base + нижний инсет, если шторка уже видна.
    private fun setupInsets() {
        // Runs on each inset dispatch. While the sheet is hidden, the new height is only stored
        // and is applied by the next showSheet.
        applyInsetsListener(WindowInsetsCompat.Type.navigationBars()) { insets ->
            peekHeight = basePeekHeight + insets.bottom
            if (sheetShown) behavior.setPeekHeight(peekHeight, true)
        }
    }

    private fun setupClicks() {
        // Created here, before the flows start in onAttachedToWindow, because updateProgress uses
        // it.
        progressBarAnimatedUpdater = ProgressBarAnimatedUpdater(binding.progress)

        binding.apply {
            // Tapping the collapsed bar requests expansion.
            container.setOnClickListener { expand() }
            imageFirst.setOnClickListener { sendControl(PlayerBottomSheetViewIntent.PlayerControlClick.Control.CLOSE) }
            imageThird.setOnClickListener { sendControl(PlayerBottomSheetViewIntent.PlayerControlClick.Control.PLAY_PAUSE) }
            imageSecond.setOnClickListener { sendControl(PlayerBottomSheetViewIntent.PlayerControlClick.Control.SKIP_NEXT) }
            imageFourth.setOnClickListener { sendControl(PlayerBottomSheetViewIntent.PlayerControlClick.Control.SKIP_PREV) }
        }
    }

    private fun setupPager() {
        // The casts to FragmentActivity here and in refreshPlaylist throw if the view is hosted by
        // any other kind of context.
        val adapter = PlayerViewPagerAdapter(context as FragmentActivity)
        val playerFragment = PlayerMainFragment().apply {
            callback = object : PlayerMainFragment.Callback {
                // The queue button switches to page 1 and scrolls the queue to the current track.
                override fun onPlaybackQueue() {
                    binding.pager.currentItem = 1
                    refreshPlaylist()
                }

                override fun onCollapse() = collapse()
            }
        }

        val playlistFragment = PlayerQueueFragment().apply {
            callback = object : PlayerQueueFragment.Callback {
                override fun onBack() {
                    // Back on the queue page returns to the player page.
                    binding.pager.currentItem = 0
                }
            }
        }

        binding.pager.apply {
            this.adapter = adapter
            // Keeps pages within two positions of the current one alive, which covers both pages
            // here, so neither is recreated when swiping.
            offscreenPageLimit = 2

            setupPageCallback()
            disableNestedScrolling()
        }

        // Fragments are added after the adapter is set, and notifyDataSetChanged makes the pager
        // display them.
        adapter.addFragment(playerFragment)
        adapter.addFragment(playlistFragment)

        adapter.notifyDataSetChanged()
    }

    private fun setupPageCallback() {
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // A drag that starts on the player page leads toward the queue, so the queue is
                // scrolled to the current track before it comes into view.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING
                    && binding.pager.currentItem == 0
                ) {
                    refreshPlaylist()
                }
            }
        }
        binding.pager.registerOnPageChangeCallback(callback)
        pageCallback = callback
    }

    private fun sendControl(control: PlayerBottomSheetViewIntent.PlayerControlClick.Control) {
        sendIntent(PlayerBottomSheetViewIntent.PlayerControlClick(control))
    }

    private fun sendIntent(intent: PlayerBottomSheetViewIntent) {
        viewModel.sendIntent(intent)
    }

    private fun refreshPlaylist() {
        // Looks up the queue page by type in the activity's fragment manager rather than using the
        // instance built in setupPager. If it has not been added yet, nothing is scrolled.
        val playlistFragment = (context as FragmentActivity)
            .supportFragmentManager
            .fragments
            .filterIsInstance<PlayerQueueFragment>()
            .firstOrNull()

        playlistFragment?.scrollToCurrentTrack()
    }

    private companion object {
        // Высота свёрнутой шторки в dp.
        const val PeekHeightDp = 56
    }
}
