package com.galnorix.vmp.ui.activity.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.galnorix.vmp.R
import com.galnorix.vmp.app.App
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.player.service.MusicService
import defpackage.ActivityHelper
import defpackage.AdController
import defpackage.AdsFeature
import defpackage.AppDrawer
import defpackage.AppFeature
import defpackage.AppServices
import defpackage.BackPressControllerOwner
import defpackage.BaseActivity
import defpackage.CatalogScreen
import defpackage.CommunitiesScreen
import defpackage.CoreFeature
import defpackage.DebugScreen
import defpackage.DeepLinkHandler
import defpackage.DrawerScreen
import defpackage.FriendsScreen
import defpackage.KeyboardUtils
import defpackage.LibraryScreen
import defpackage.MainActivityDelegate
import defpackage.Navigation
import defpackage.NavigatorFactory
import defpackage.NavigatorHolder
import defpackage.NavigatorHolderOwner
import defpackage.NavigatorRegistry
import defpackage.NetworkFeature
import defpackage.PlayerFeature
import defpackage.ProfileScreen
import defpackage.QueueFeature
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioMainPageDirection as RadioScreen
import defpackage.Router
import defpackage.SavedMusicScreen
import defpackage.SearchScreen
import defpackage.SettingsFeature
import defpackage.SettingsScreen
import defpackage.UiText
import defpackage.UserFeature
import defpackage.WindowSetup
import defpackage.asTrackListFlow
import defpackage.collectWithLifecycle
import defpackage.dpToPx
import defpackage.findCurrentFragment
import dev.chrisbanes.insetter.applyInsetter

class MainActivity : BaseActivity(), NavigatorHolderOwner {

    private var notificationHelper: ActivityHelper? = null
    var appContext: AppServices? = null
        private set
    private lateinit var appDrawerNew: AppDrawer
    private lateinit var router: Router
    private var lastBackPressTime = 0L
    private var deepLinkRouter: DeepLinkHandler? = null
    private lateinit var adController: AdController
    private lateinit var playerBottomSheetView: PlayerBottomSheetView

    private val viewModel: MainViewModel by viewModels { MainViewModel.Factory() }
    private val navigatorHolder = NavigatorHolder()
    /**
     * Queue tracks source. observeQueue starts the music service from it.
     */
    private val backPressCallbackHolder = QueueFeature.get().queueTracks()
    private val backPressedCallbacks = MainActivityDelegate(
        playbackState = PlayerFeature.get().playerApi().playbackState(),
        context = AppFeature.get().context(),
        preferences = CoreFeature.get().preferences(),
        router = Navigation.router(),
        connectionMonitor = NetworkFeature.get().connectionMonitor(),
    )

    private val onDrawerItemClick: (AppDrawer.Item) -> Unit = { item ->
        when (item) {
            AppDrawer.Item.MUSIC -> openMusic()
            AppDrawer.Item.SEARCH -> openSearch(null)
            AppDrawer.Item.GENERAL -> openGeneral()
            AppDrawer.Item.EXPLORE -> openExplore()
            AppDrawer.Item.MUSIC_ADDITIONS -> openMusicUpdates()
            AppDrawer.Item.FRIENDS -> router.navigateTo(FriendsScreen)
            AppDrawer.Item.COMMUNITIES -> openCommunities()
            AppDrawer.Item.RADIO -> router.navigateTo(RadioScreen)
            AppDrawer.Item.SETTINGS -> router.navigateTo(SettingsScreen)
            AppDrawer.Item.DEBUG -> router.navigateTo(DebugScreen)
        }
    }

    /**
     * Back handling runs in a fixed order: close the drawer, then collapse the player, then let
     * the current fragment consume it, then pop the back stack, and only then start the
     * double-press exit.
     */
    private val backPressedCallback: OnBackPressedCallback.() -> Unit = {
        if (appDrawerNew.isOpen()) {
            appDrawerNew.close()
        } else if (playerBottomSheetView.isExpanded()) {
            playerBottomSheetView.collapse()
        } else {
            val currentFragment = supportFragmentManager.findCurrentFragment()
            val currentFragmentController = (currentFragment as? BackPressControllerOwner)?.backPressController()
            val isFragmentConsumeBack = currentFragmentController?.onBackPressed() ?: false

            if (!isFragmentConsumeBack) {
                when {
                    // Pops only while more than one entry remains, so the root screen is never
                    // popped and the exit flow takes over instead.
                    supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()
                    // Повторное нажатие «назад» в течение 2 секунд закрывает приложение
                    lastBackPressTime + 2000 > System.currentTimeMillis() -> finish()
                    else -> {
                        // First press at t stores t. A press at t+1500 finishes because t+2000 >
                        // t+1500. A press at t+2500 shows this message again and restarts the
                        // window.
                        showSnackbar(getString(R.string.msg_info_double_click))
                        lastBackPressTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override fun provideNavigatorHolder(): NavigatorHolder = navigatorHolder

    private fun setupDrawer() {
        val decorView = window.decorView
        appDrawerNew = AppDrawer(decorView).apply {
            setOnItemClickListener(onDrawerItemClick)
        }
        appDrawerNew.setOnProfileClickListener { router.navigateTo(ProfileScreen) }
        appDrawerNew.setOnProxyClickListener { viewModel.onEvent(MainEvent.ProxyClick) }
    }

    /**
     * Убрать отступ у MainActivity, когда сворачиваем плеер
     */
    private fun updateMainContainerPadding(state: Int) {
        // Only the collapsed state changes padding. A peek height of 0 means nothing of the player
        // shows at rest, so the reserved space is dropped.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            moveMainContainer(playerBottomSheetView.getBehaviorPeekHeight() == 0)
        }
    }

    fun moveMainContainer(isMoveDown: Boolean) {
        // Reserves 62dp under the content for the collapsed player. toInt() truncates the pixel
        // value.
        val bottomPadding: Number = if (isMoveDown) 0f else resources.dpToPx(62)
        findViewById<View>(R.id.layout_main_container).setPadding(0, 0, 0, bottomPadding.toInt())
    }

    private fun requestNotificationPermissionIfNeeded() {
        // Runtime notification permission exists only from API 33.
        if (Build.VERSION.SDK_INT < 33) return
        if (!notificationHelper!!.hasNotificationPermission()) {
            notificationHelper!!.requestNotificationPermission()
        }
    }

    private fun setupPlayerBottomSheet() {
        playerBottomSheetView = findViewById(R.id.playerBottomSheet)
        playerBottomSheetView.setBottomSheetStateCallback { state -> onBottomSheetStateChanged(state) }
    }

    private fun onBottomSheetStateChanged(state: Int) {
        updateMainContainerPadding(state)

        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            notificationHelper!!.showOnboarding("onboard_play_queue")
        }
    }

    private fun applyWindowInsets() {
        val drawerLayout = findViewById<View>(R.id.drawerLayout)
        drawerLayout.applyInsetter {
            // Only left and right are padded, for navigation bars and display cutouts. Top and
            // bottom insets are left to other views.
            type(navigationBars = true, displayCutout = true) {
                padding(left = true, right = true)
            }
        }
    }

    fun initViews() {
        setupDrawer()
    }

    fun updateDrawerSelection(newScreen: Fragment) {
        // Screens that are not DrawerScreen, or have an unmapped section, pass null as the
        // selection.
        val menuItem = when ((newScreen as? DrawerScreen)?.drawerSection()) {
            DrawerScreen.Section.LIBRARY -> AppDrawer.Item.MUSIC
            DrawerScreen.Section.FRIENDS -> AppDrawer.Item.FRIENDS
            DrawerScreen.Section.COMMUNITIES -> AppDrawer.Item.COMMUNITIES
            DrawerScreen.Section.GENERAL -> AppDrawer.Item.GENERAL
            DrawerScreen.Section.EXPLORE -> AppDrawer.Item.EXPLORE
            DrawerScreen.Section.MUSIC_UPDATES -> AppDrawer.Item.MUSIC_ADDITIONS
            DrawerScreen.Section.RADIO -> AppDrawer.Item.RADIO
            DrawerScreen.Section.SEARCH -> AppDrawer.Item.SEARCH
            DrawerScreen.Section.SETTINGS -> AppDrawer.Item.SETTINGS
            DrawerScreen.Section.DEBUG -> AppDrawer.Item.DEBUG
            else -> null
        }
        appDrawerNew.setSelectedItem(menuItem)
    }

    /**
     * Called by the navigator for every newly opened screen.
     */
    private fun handleNewScreenOpen(newScreen: Fragment) {
        if (playerBottomSheetView.isExpanded()) {
            playerBottomSheetView.collapse()
        }
        KeyboardUtils.hide(this)
        updateDrawerSelection(newScreen)
    }

    private fun handleProxyButtonState(isVisible: Boolean) {
        appDrawerNew.setProxyButtonVisible(isVisible)
    }

    private fun handleUserProfileState(userProfileState: UserProfileState) {
        appDrawerNew.setUserProfile(userProfileState.name, userProfileState.photoUrl)
    }

    /**
     * The first when always navigates. A null action becomes "" and lands in else, and so do VIEW
     * and SEND. Those two then act on top of the start screen chosen here.
     */
    fun handleIntent(intent: Intent) {
        val action = intent.action ?: ""
        when (action) {
            "action.fragment.search.open" -> openSearch(null)
            "action.fragment.groupList.open" -> openCommunities()
            "action.fragment.music.saved" -> router.replaceStack(listOf(LibraryScreen, SavedMusicScreen))
            else -> {
                // When the library is not the start screen, the stack is Library then SavedMusic,
                // so back from saved music returns to the library.
                if (SettingsFeature.get().startScreenSettings().isLibraryStartScreen()) {
                    openMusic()
                } else {
                    router.replaceStack(listOf(LibraryScreen, SavedMusicScreen))
                }
            }
        }
        if (action == "android.intent.action.VIEW") {
            if (deepLinkRouter!!.canHandle(intent.data)) {
                deepLinkRouter!!.handle(intent.data)
            } else {
                notificationHelper!!.openUrl(intent.dataString)
            }
        }
        if (action == "android.intent.action.SEND") {
            // SUBJECT wins over TEXT. If both are absent, no search opens.
            val text = intent.getStringExtra("android.intent.extra.SUBJECT")
                ?: intent.getStringExtra("android.intent.extra.TEXT")
            if (text != null) {
                openSearch(text)
            }
        }
    }

    fun openExplore() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_explore), CatalogScreen.Type.EXPLORE))
    }

    fun openGeneral() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_general), CatalogScreen.Type.GENERAL))
    }

    fun openCommunities() {
        router.navigateTo(CommunitiesScreen)
    }

    fun openMusicUpdates() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_music_updates), CatalogScreen.Type.UPDATES))
    }

    fun openMusic() {
        router.navigateTo(LibraryScreen)
    }

    fun openSearch(query: String?) {
        router.navigateTo(SearchScreen(query))
    }

    fun showMessage(message: String?) {
        showSnackbar(message)
    }

    /**
     * The default -1 is Snackbar.LENGTH_SHORT.
     */
    fun showSnackbar(message: String?, duration: Int = -1) {
        showSnackbarOn(message, findViewById(R.id.layout_main_container), duration)
    }

    fun showSnackbarOn(message: String?, layout: View?, duration: Int) {
        Snackbar.make(layout!!, message!!, duration).show()
    }

    private fun startServiceCompat(intent: Intent) {
        // From API 26 a service started while the app may be in the background needs
        // startForegroundService. The service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT < 26) {
            startService(intent)
        } else {
            startForegroundService(intent)
        }
    }

    // Музыкальный сервис запускается, как только в очереди появляются треки
    fun observeQueue() {
        // Runs on every non-empty emission. Repeated starts reach the running service's
        // onStartCommand and never create a second instance.
        backPressCallbackHolder.asTrackListFlow().collectWithLifecycle(this) { tracks ->
            if (tracks.isNotEmpty()) {
                startServiceCompat(Intent(this, MusicService::class.java))
            }
        }
    }

    fun observeViewModel() {
        viewModel.userProfileState.collectWithLifecycle(this, ::handleUserProfileState)
        viewModel.proxyButtonState.collectWithLifecycle(this, ::handleProxyButtonState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        WindowSetup.setup(this)

        deepLinkRouter = DeepLinkHandler(this)
        appContext = AppServices(App.instance)
        val action = intent.action
        notificationHelper = ActivityHelper(this)
        // The drawer-open lambda reads appDrawerNew, which initViews sets only later in onCreate,
        // so it must not fire before that.
        NavigatorRegistry.register(
            NavigatorFactory().create(
                this,
                provideNavigatorHolder(),
                R.id.layout_main_container,
                ::handleNewScreenOpen
            ) { appDrawerNew.open() }
        )
        router = Navigation.router()
        applyWindowInsets()
        initViews()
        setupPlayerBottomSheet()

        // Must run after setupPlayerBottomSheet, which initialises playerBottomSheetView, and
        // before the padding sync, so the padding matches the expanded state.
        if (action != null && action == "action.music_notification_click") {
            playerBottomSheetView.expand()
        }
        // Syncs padding to the state the sheet has right now, including one set just above.
        updateMainContainerPadding(playerBottomSheetView.getBehaviorState())

        // Skipped when restoring state, so recreation does not navigate over the restored back
        // stack.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        requestNotificationPermissionIfNeeded()
        observeQueue()
        observeViewModel()
        viewModel.attach(this)
        viewModel.load()
        adController = AdController(
            this,
            AdsFeature.get().adsRepository(),
            CoreFeature.get().storage(),
            UserFeature.get().userRepository(),
            PlayerFeature.get().playerApi().playbackState(),
            this,
            this
        )
        backPressedCallbacks.attach(this)
        onBackPressedDispatcher.addCallback(this, onBackPressed = backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when finishing, not when the activity is recreated for a configuration
        // change.
        if (isFinishing) {
            provideNavigatorHolder().release()
        }
    }

    /**
     * Unlike handleIntent, this never resets the stack. The custom fragment actions are ignored
     * here, and only the notification click, VIEW and SEND are acted on.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        if (action != null) {
            if (action == "action.music_notification_click") {
                playerBottomSheetView.expand()
            } else if (action == "android.intent.action.VIEW") {
                if (deepLinkRouter!!.canHandle(intent.data)) {
                    deepLinkRouter!!.handle(intent.data)
                } else {
                    notificationHelper!!.openUrl(intent.dataString)
                }
            }
        }
        if ("android.intent.action.SEND" == action) {
            val text = intent.getStringExtra("android.intent.extra.SUBJECT")
                ?: intent.getStringExtra("android.intent.extra.TEXT")
            if (text != null) {
                openSearch(text)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }
}
