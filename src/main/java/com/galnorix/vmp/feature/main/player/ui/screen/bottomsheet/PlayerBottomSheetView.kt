package com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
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
import com.galnorix.vmp.feature.main.player.ui.R
import defpackage.DimenUtils
import defpackage.FeatureUiComponentManager
import defpackage.MainPlayerBackgroundColorHelper
import defpackage.MediaProgressView
import defpackage.PagerUtils
import defpackage.PlayerContent
import defpackage.PlayerMainFragment
import defpackage.PlayerQueueFragment
import defpackage.PlayerUiComponent
import defpackage.PlayerViewPagerAdapter
import defpackage.ProgressBarAnimatedUpdater
import defpackage.ShareIcons
import defpackage.ViewPlayerBottomSheetBinding
import defpackage.WindowInsetsType
import defpackage.isNightMode
import defpackage.setInsetsListener
import defpackage.setTextOrGone
import defpackage.setTextOrHide
import defpackage.setTextOrInvisible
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
    private var sheetShown = false

    /**
     * The dp value is converted to pixels once. Insets are added on top of it later.
     */
    private val basePeekHeight = DimenUtils.dpToPx(resources, PeekHeightDp)
    private var peekHeight = basePeekHeight

    private val binding: ViewPlayerBottomSheetBinding by viewBinding(ViewPlayerBottomSheetBinding::bind)

    // Скоуп жизненного цикла владельца, к которому прикреплена View.
    private val viewScope
        get() = findViewTreeLifecycleOwner()!!.lifecycleScope

    private val featureComponent: PlayerUiComponent by lazy {
        FeatureUiComponentManager.instance.get()
    }

    private val viewModel: PlayerViewModel by lazy {
        // This throws if it is first read before the view is in a tree with a ViewModelStoreOwner.
        val owner = findViewTreeViewModelStoreOwner()!!
        ViewModelProvider(owner, featureComponent.viewModelFactory())[PlayerViewModel::class]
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

    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            bottomSheetStateCallback?.invoke(newState)
            val sheetState = when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> SheetState.Expanded
                BottomSheetBehavior.STATE_COLLAPSED -> SheetState.Collapsed
                else -> null
            }
            // Dragging and settling states reach bottomSheetStateCallback, but not the ViewModel.
            sheetState?.let(viewModel::onSheetState)
            // При сворачивании сбрасываем пейджер на первую вкладку для следующего открытия.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.viewPager.currentItem = 0
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Тулбар исчезает к offset 0.2, пейджер проявляется начиная с offset 0.15.
            binding.playerToolbarOverlay.alpha = 1 - 5f * slideOffset
            binding.playerToolbarCover.alpha = 1 - 5f * slideOffset
            // The pager stays transparent until offset 0.15 and reaches full alpha at 1.0; at
            // offset 0.5 it is (0.5 - 0.15) / 0.85 ≈ 0.41.
            binding.viewPager.alpha = (slideOffset - 0.15f) * (1 / 0.85f)
        }
    }

    init {
        // The layout is inflated into this view at construction, so binding can bind to it.
        View.inflate(context, R.layout.view_player_bottom_sheet, this)
    }

    fun bindContent(content: PlayerContent) = with(binding) {
        textPlayerToolbarTitle.setTextOrHide(content.info.title)
        textPlayerToolbarOwner.setTextOrGone(content.info.owner)

        loadCover(content.info.coverUrl)

        btnPlayerToolbarPlayPause.setImageResource(
            if (content.isPlaying) R.drawable.pause else R.drawable.play
        )

        textPlayerToolbarTitle.setTextOrInvisible(content.info.subtitle)

        when (content.station) {
            null -> {
                playerToolbarStationContainer.isVisible = false
            }

            else -> {
                playerToolbarStationContainer.isVisible = true
                textRadioChannel.setTextOrGone(content.station)
            }
        }
    }

    // Сохраняем последний URL обложки, чтобы при следующей подписи не запускать повторную загрузку,
    // если обложка не изменилась.
    private fun loadCover(coverUrl: String?) {
        // currentCoverUrl starts as null, so a null URL on the first call returns here and leaves
        // the background untouched.
        if (coverUrl == currentCoverUrl) return
        currentCoverUrl = coverUrl

        // The cover already on screen is used as the placeholder, so it stays visible until the
        // new bitmap arrives; the shared placeholder is used only when the view is empty.
        val currentDrawable = binding.imageCover.drawable
        val placeholderDrawable = ContextCompat.getDrawable(binding.root.context, ShareIcons.Drawable.placeholder)
        val glideOptions = RequestOptions()
            .placeholder(currentDrawable ?: placeholderDrawable)
            .error(placeholderDrawable)

        // A missing URL resets the background right away instead of waiting for the failed load.
        if (coverUrl.isNullOrEmpty()) applyBackgroundColor(null)

        // Clearing the view first stops an earlier request from delivering a bitmap, and applying
        // its palette, after this one.
        glide.clear(binding.imageCover)
        glide.apocatastasis(glideOptions)
            .asBitmap()
            .load(coverUrl)
            .into(object : BitmapImageViewTarget(binding.imageCover) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    super.onResourceReady(resource, transition)
                    backgroundColorHelper.applyPalette(resource) { color ->
                        applyBackgroundColor(targetColor = color)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    applyBackgroundColor(targetColor = null)
                }
            })
    }

    // Анимированная смена цвета фона + синхронизация accent в PlayerMainFragment.
    private fun applyBackgroundColor(targetColor: Int?) {
        val defaultColor = ContextCompat.getColor(context, ShareIcons.Color.defaultBackground)
        val endColor = targetColor ?: defaultColor
        backgroundColorHelper.animateBackground(
            view = binding.viewPlayerBackground,
            startColor = backgroundColorHelper.currentColor(binding.viewPlayerBackground, defaultColor),
            endColor = endColor
        )
        // This returns null until the pager holds a PlayerMainFragment, and the accent is then
        // skipped.
        findPlayerPage()?.setAccentColor(endColor)
    }

    // Запрос на сворачивание отправляется во ViewModel.
    private fun requestCollapse() = sendIntent(PlayerIntent.Collapse)

    // Свёрнутое состояние: пейджер скрыт.
    private fun collapseWithHiddenPager() {
        showSheet()
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
        // A collapsed sheet shows only the toolbar, so the pager is hidden even if onSlide did not
        // run.
        binding.viewPager.alpha = 0f
    }

    private fun requestExpand() = sendIntent(PlayerIntent.Expand)

    private fun expandAndShowPlayer() {
        showSheet()
        updateState(BottomSheetBehavior.STATE_EXPANDED)
        // An expanded sheet is set without onSlide too, so the toolbar is hidden directly.
        binding.playerToolbarOverlay.alpha = 0f
        binding.playerToolbarCover.alpha = 0f

        val playerPage = findPlayerPage() ?: return
        val isPreviewPlaying = playerPage.isPlaying()

        if (isPreviewPlaying) {
            // Остановка preview
            playerPage.stopPreview()
        }
    }

    // Ищем страницу плеера среди фрагментов адаптера.
    private fun findPlayerPage(): PlayerMainFragment? {
        // This cast needs the adapter that setupPager installs, so it must not run before
        // onAttachedToWindow.
        val adapter = (binding.viewPager.adapter as PlayerViewPagerAdapter)
        return adapter.fragments.filterIsInstance<PlayerMainFragment>().firstOrNull()
    }

    private fun applySheetState(state: SheetState) {
        // The view's context must be an Activity, or this cast throws.
        val window = (binding.root.context as Activity).window
        // The flag passed here is true only when the sheet is not expanded and night mode is off.
        WindowInsetsControllerCompat(window, binding.root).agelast(
            state !is SheetState.Expanded && !binding.root.resources.configuration.isNightMode()
        )
        when (state) {
            is SheetState.Hidden -> hideSheet(state.animated)
            is SheetState.Collapsed -> collapseWithHiddenPager()
            is SheetState.Expanded -> expandAndShowPlayer()
        }
    }

    /**
     * In the Hidden state the buttons keep their current visibility.
     */
    private fun applyButtonsState(buttonsState: ButtonsState) = when (buttonsState) {
        is ButtonsState.Hidden -> Unit

        is ButtonsState.Shown -> with(binding) {
            btnPlayerToolbarNext.visibility = if (buttonsState.buttons.next) VISIBLE else GONE
            btnPlayerToolbarPrev.visibility = if (buttonsState.buttons.prev) VISIBLE else GONE
            btnPlayerToolbarClose.visibility = if (buttonsState.buttons.close) VISIBLE else GONE
        }
    }

    private fun applyContentState(contentState: ContentState.Ready) {
        bindContent(contentState.content)
    }

    private fun setScreenAwake(keepScreenOn: Boolean) {
        // A detached view no longer changes the window flags.
        if (isAttachedToWindow.not()) return
        (context as? Activity)?.window?.run {
            if (keepScreenOn) addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    private fun updateProgress(progress: MediaProgressView) = with(binding.progressPlayer) {
        max = progress.max
        secondaryProgress = progress.secondary
        progressBarAnimatedUpdater.update(progress.position)
    }

    private fun hideSheet(animated: Boolean) {
        // Repeated hide requests do nothing until showSheet runs again.
        if (!sheetShown) return
        sheetShown = false
        // Hiding sets the peek height to 0 and stays in STATE_COLLAPSED rather than using
        // STATE_HIDDEN. Listeners are told COLLAPSED as well.
        behavior.setPeekHeight(0, animated)
        updateState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetStateCallback?.invoke(BottomSheetBehavior.STATE_COLLAPSED)
    }

    val isExpanded: Boolean
        get() = getBehaviorState() == BottomSheetBehavior.STATE_EXPANDED

    // Показывает шторку с текущей высотой peek.
    private fun showSheet() {
        // Repeated show requests do nothing, so the peek height is applied only once per show.
        if (sheetShown) return
        sheetShown = true
        behavior.setPeekHeight(peekHeight, true)
        bottomSheetStateCallback?.invoke(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun detachPageCallback() {
        pageCallback?.let { callback ->
            binding.viewPager.unregisterOnPageChangeCallback(callback)
            pageCallback = null
        }
    }

    private fun updateState(newState: Int) {
        // The state is written only when it differs, so the sheet does not restart a move it has
        // already made.
        if (getBehaviorState() != newState) behavior.state = newState
    }

    /**
     * Before onAttachedToWindow these return 0 and STATE_HIDDEN, because behavior is not yet set.
     */
    fun getBehaviorPeekHeight() = if (::behavior.isInitialized) behavior.peekHeight else 0
    fun getBehaviorState() = if (::behavior.isInitialized) behavior.state else BottomSheetBehavior.STATE_HIDDEN

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Setup must come before the collectors start: applySheetState uses behavior,
        // findPlayerPage uses the adapter, and updateProgress uses progressBarAnimatedUpdater.
        setupBehavior()
        setupInsets()
        setupClicks()
        setupPager()

        viewScope.launch {
            launch {
                viewModel.contentState
                    .filterIsInstance<ContentState.Ready>()
                    .collect { applyContentState(it) }
            }
            launch { viewModel.sheetState.collect { applySheetState(it) } }
            launch { viewModel.progress.collect { updateProgress(it) } }
            launch { viewModel.buttonsState.collect { applyButtonsState(it) } }
            launch { viewModel.keepScreenOn.collect { setScreenAwake(it) } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The callback is registered again by setupPager on the next attach, so it is removed here
        // to keep one registration at a time.
        detachPageCallback()
    }

    private fun setupBehavior() {
        (layoutParams as CoordinatorLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // BottomSheetBehavior.from throws unless the layout params already carry a
            // BottomSheetBehavior, so the behavior is set here first. The parent must be a
            // CoordinatorLayout.
            setBehavior(BottomSheetBehavior<PlayerBottomSheetView>())
        }

        behavior = BottomSheetBehavior.from(this).apply {
            bulbul(true)
            bergomask(sheetCallback)
        }
    }

    // Пересчитываем peekHeight = base + нижний инсет, если шторка уже видна.
    private fun setupInsets() {
        setInsetsListener(WindowInsetsType.navigationBars()) { insets ->
            peekHeight = basePeekHeight + insets.bottom
            // While the sheet is hidden, the new value is only stored, and showSheet applies it
            // later. The hidden sheet keeps a peek height of 0.
            if (sheetShown) behavior.setPeekHeight(peekHeight, true)
        }
    }

    private fun setupClicks() {
        progressBarAnimatedUpdater = ProgressBarAnimatedUpdater(binding.progressPlayer)

        binding.apply {
            playerToolbarOverlay.setOnClickListener { requestExpand() }
            btnPlayerToolbarClose.setOnClickListener { sendControl(PlayerIntent.Control.Action.CLOSE) }
            btnPlayerToolbarPlayPause.setOnClickListener { sendControl(PlayerIntent.Control.Action.PLAY_PAUSE) }
            btnPlayerToolbarNext.setOnClickListener { sendControl(PlayerIntent.Control.Action.SKIP_NEXT) }
            btnPlayerToolbarPrev.setOnClickListener { sendControl(PlayerIntent.Control.Action.SKIP_PREV) }
        }
    }

    private fun setupPager() {
        val adapter = PlayerViewPagerAdapter(context as FragmentActivity)
        val playerFragment = PlayerMainFragment().apply {
            setListener(object : PlayerMainFragment.Listener {
                override fun onPlaylistRequested() {
                    binding.viewPager.currentItem = 1
                    refreshPlaylist()
                }

                override fun onCollapseRequested() = requestCollapse()
            })
        }

        val playlistFragment = PlayerQueueFragment().apply {
            setListener(object : PlayerQueueFragment.Listener {
                override fun onBackRequested() {
                    binding.viewPager.currentItem = 0
                }
            })
        }

        binding.viewPager.apply {
            this.adapter = adapter
            // A limit of 2 keeps both pages created, so findPlayerPage and refreshPlaylist can
            // find their fragments while the page is off screen.
            offscreenPageLimit = 2

            setupPageCallback()
            PagerUtils.disableOverscroll(this)
        }

        adapter.addFragment(playerFragment)
        adapter.addFragment(playlistFragment)

        adapter.notifyDataSetChanged()
    }

    private fun setupPageCallback() {
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Starting a drag from the player page refreshes the queue before that page comes
                // into view.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING
                    && binding.viewPager.currentItem == 0
                ) {
                    refreshPlaylist()
                }
            }
        }
        binding.viewPager.registerOnPageChangeCallback(callback)
        pageCallback = callback
    }

    private fun sendControl(control: PlayerIntent.Control.Action) {
        sendIntent(PlayerIntent.Control(control))
    }

    private fun sendIntent(intent: PlayerIntent) {
        viewModel.onIntent(intent)
    }

    private fun refreshPlaylist() {
        val playlistFragment = (context as FragmentActivity)
            .supportFragmentManager
            .fragments
            .filterIsInstance<PlayerQueueFragment>()
            .firstOrNull()

        // If the queue fragment has not been added yet, the result is null and nothing is
        // refreshed.
        playlistFragment?.refresh()
    }

    private companion object {
        // Высота свёрнутой шторки в dp.
        const val PeekHeightDp = 56
    }
}
