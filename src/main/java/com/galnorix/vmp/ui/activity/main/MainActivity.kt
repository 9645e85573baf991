/*
 * Hosts the main screen: a navigation drawer, a collapsible player bottom sheet and a fragment
 * container that a global router fills. onCreate wires the parts in a fixed order: deep link
 * handler, presenter, a navigator published through NavigatorProvider, the router, insets, drawer
 * and bottom sheet. Only after that does it handle the launch intent, because navigation callbacks
 * read the drawer and the sheet. Launch and new intents become router destinations, deep links,
 * external links or a search query. Flows from the view model and the player queue update the
 * drawer and start the music service.
 */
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
import com.galnorix.vmp.common.config.di.ConfigComponentHolder
import com.galnorix.vmp.common.mvvm.view.ui.MvvmFragment
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.navigation.LocalMediaScreenDirection as SavedMusicScreen
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistryOwner
import com.galnorix.vmp.common.navigation.screen.MainPageFragment as DrawerScreen
import com.galnorix.vmp.common.resources.span.string.text.TextResource as UiText
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.common.system.di.UiModeComponentHolder
import com.galnorix.vmp.common.ui.utils.collectWithLifecycle
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.hideKeyboard
import com.galnorix.vmp.common.ui.utils.topBackStackFragment as findCurrentFragment
import com.galnorix.vmp.feature.main.proxy.ui.navigation.direction.ProxyConfigScreenDirection
import com.galnorix.vmp.feature.monetization.ads.di.AdsDiComponentHolder
import com.galnorix.vmp.feature.settings.ui.navigation.SettingsScreenDirection as SettingsScreen
import com.galnorix.vmp.player.api.mediaListFlow as asTrackListFlow
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.app.AppDeepLinkHandler as DeepLinkHandler
import com.galnorix.vmp.ui.activity.main.InterstitialAdController as AdController
import com.galnorix.vmp.ui.activity.main.presenter.MainPresenter
import com.galnorix.vmp.ui.internal.AppStateConfigHandler
import com.galnorix.vmp.ui.navigation.DebugScreenDirection as DebugScreen
import com.galnorix.vmp.ui.navigation.VkCommunitiesScreenDirection as CommunitiesScreen
import com.galnorix.vmp.ui.navigation.VkFriendsScreenDirection as FriendsScreen
import com.galnorix.vmp.ui.utils.applyEdgeToEdge
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioMainPageDirection as RadioScreen
import com.galnorix.vmp.utils.LocalData
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection as CatalogScreen
import com.galnorix.vmp.vk.navigation.library.VkLibraryDirection as LibraryScreen
import com.galnorix.vmp.vk.navigation.search.VkSearchDirection as SearchScreen
import defpackage.ApplicationContext
import defpackage.AppDrawer
import defpackage.BaseActivity
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import dev.chrisbanes.insetter.applyInsetter

/**
 * Serves as its own ActivityLaunchersRegistryOwner by exposing one registry. That registry goes to
 * the navigator in onCreate and is cleared only when the activity finishes.
 */
class MainActivity : BaseActivity(), ActivityLaunchersRegistryOwner {

    /**
     * Nullable but assigned in onCreate, so every presenter!! call must run after onCreate.
     */
    private var presenter: MainPresenter? = null
    var appContext: ApplicationContext? = null
        private set
    private lateinit var appDrawerNew: AppDrawer
    private lateinit var router: GlobalRouter
    /**
     * Time in milliseconds of the last "press again" snackbar. With the initial 0, the first back
     * press on a single-entry stack always shows the snackbar.
     */
    private var lastBackPressTime = 0L
    private var deepLinkRouter: DeepLinkHandler? = null
    private lateinit var adController: AdController
    private lateinit var playerBottomSheetView: PlayerBottomSheetView

    private val viewModel: MainViewModel by viewModels { MainViewModel.Factory() }
    private val activityLaunchersRegistry = ActivityLaunchersRegistry()
    /**
     * These initializers run when the activity object is constructed, before onCreate, so the
     * component holders must already be usable by then.
     */
    private val playerContentManager = CommonPlayerComponentHolder.component.playerContentManager
    private val appStateConfigHandler = AppStateConfigHandler(
        FileSystemComponentHolder.component.dataStoreProvider.dataStore,
        ConfigComponentHolder.component.getMainConfigUseCase(),
        context = App.instance,
        globalRouter = RoutingComponentHolder.router,
        uiModeProvider = UiModeComponentHolder.component.uiModeProvider,
    )

    /**
     * Maps each drawer item to a destination. updateDrawerSelection performs the reverse mapping
     * from the shown fragment back to the highlighted item.
     */
    private val onDrawerItemClick: (AppDrawer.DrawerItem) -> Unit = { item ->
        when (item) {
            AppDrawer.DrawerItem.MUSIC -> openMusic()
            AppDrawer.DrawerItem.SEARCH -> openSearch(null)
            AppDrawer.DrawerItem.GENERAL -> openGeneral()
            AppDrawer.DrawerItem.EXPLORE -> openExplore()
            AppDrawer.DrawerItem.MUSIC_ADDITIONS -> openMusicUpdates()
            AppDrawer.DrawerItem.FRIENDS -> router.navigateTo(FriendsScreen)
            AppDrawer.DrawerItem.COMMUNITIES -> openCommunities()
            AppDrawer.DrawerItem.RADIO -> router.navigateTo(RadioScreen)
            AppDrawer.DrawerItem.SETTINGS -> router.navigateTo(SettingsScreen)
            AppDrawer.DrawerItem.DEBUG -> router.navigateTo(DebugScreen)
        }
    }

    /**
     * Back is handled by the first case that applies: close the drawer, collapse an expanded
     * player, let the current screen's view model consume it, pop the stack, or use the two-press
     * exit.
     */
    private val backPressedCallback: OnBackPressedCallback.() -> Unit = {
        if (appDrawerNew.isDrawerOpen()) {
            appDrawerNew.closeDrawer()
        } else if (playerBottomSheetView.isExpanded) {
            playerBottomSheetView.collapse()
        } else {
            val currentFragment = supportFragmentManager.findCurrentFragment()
            // Only MvvmFragment screens get a chance to consume back. Any other fragment, or an
            // empty container, counts as not consumed.
            val currentFragmentController = (currentFragment as? MvvmFragment<*, *>)?.viewModel
            val isFragmentConsumeBack = currentFragmentController?.onBackPressed() ?: false

            if (!isFragmentConsumeBack) {
                when {
                    // The last back stack entry is never popped here. With one entry left, back
                    // goes to the two-press exit instead.
                    supportFragmentManager.backStackEntryCount > 1 -> supportFragmentManager.popBackStack()
                    // Повторное нажатие «назад» в течение 2 секунд закрывает приложение
                    lastBackPressTime + 2000 > System.currentTimeMillis() -> finish()
                    else -> {
                        // Example: a press at t=10000 shows this snackbar and stores 10000. A
                        // press at 11500 sees 12000 > 11500 and finishes. A press at 12500 instead
                        // shows the snackbar again and restarts the window.
                        showSnackbar(getString(R.string.msg_info_double_click))
                        lastBackPressTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }

    override val launchersRegistry: ActivityLaunchersRegistry get() = activityLaunchersRegistry

    /**
     * The drawer attaches to the window's decor view. Its logout and proxy callbacks read
     * viewModel and router only when clicked, after onCreate has assigned router.
     */
    private fun setupDrawer() {
        val decorView = window.decorView
        appDrawerNew = AppDrawer(decorView).apply {
            onItemSelected = onDrawerItemClick
        }
        appDrawerNew.onLogoutClick = { viewModel.sendIntent(MainScreenIntent.OnSignOutClick) }
        appDrawerNew.onProxyClick = { router.navigateTo(ProxyConfigScreenDirection) }
    }

    /**
     * Убрать отступ у MainActivity, когда сворачиваем плеер
     */
    private fun updateMainContainerPadding(state: Int) {
        // Only the collapsed state changes padding. A peek height of 0 means the collapsed sheet
        // is not visible, so the container loses its bottom padding. Otherwise 62dp stays reserved
        // for the mini player.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            moveMainContainer(playerBottomSheetView.getBehaviorPeekHeight() == 0)
        }
    }

    fun moveMainContainer(isMoveDown: Boolean) {
        // Typed as Number because the two branches give different numeric types. toInt truncates
        // any fractional pixels from the dp conversion.
        val bottomPadding: Number = if (isMoveDown) 0f else resources.dpToPx(62)
        findViewById<View>(R.id.layout_main_container)!!.setPadding(0, 0, 0, bottomPadding.toInt())
    }

    private fun requestNotificationPermissionIfNeeded() {
        // The notification runtime permission exists only from API 33 on, so older devices skip
        // the check entirely.
        if (Build.VERSION.SDK_INT < 33) return
        if (!presenter!!.hasNotificationPermission()) {
            presenter!!.requestNotificationPermission()
        }
    }

    private fun setupPlayerBottomSheet() {
        playerBottomSheetView = findViewById<PlayerBottomSheetView>(R.id.playerBottomSheet)!!
        // Every sheet state change goes through onBottomSheetStateChanged, which keeps the
        // container padding in sync.
        playerBottomSheetView.bottomSheetStateCallback = { state -> onBottomSheetStateChanged(state) }
    }

    private fun onBottomSheetStateChanged(state: Int) {
        updateMainContainerPadding(state)

        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            // Called on every expansion. Whether the play-queue tip is shown more than once is
            // left to the presenter.
            presenter!!.showOnboardingTip("onboard_play_queue")
        }
    }

    private fun applyWindowInsets() {
        val drawerLayout = findViewById<View>(R.id.drawerLayout)!!
        drawerLayout.applyInsetter {
            // Adds only left and right padding for navigation bars and display cutouts. Top and
            // bottom padding are not changed here.
            type(navigationBars = true, displayCutout = true) {
                padding(left = true, right = true)
            }
        }
    }

    fun initViews() {
        setupDrawer()
    }

    fun updateDrawerSelection(newScreen: Fragment) {
        // Fragments that are not DrawerScreen, or pages without a drawer entry, produce null. That
        // null is passed on to selectItem.
        val menuItem = when ((newScreen as? DrawerScreen)?.page) {
            DrawerScreen.Page.LIBRARY -> AppDrawer.DrawerItem.MUSIC
            DrawerScreen.Page.FRIENDS -> AppDrawer.DrawerItem.FRIENDS
            DrawerScreen.Page.COMMUNITIES -> AppDrawer.DrawerItem.COMMUNITIES
            DrawerScreen.Page.GENERAL -> AppDrawer.DrawerItem.GENERAL
            DrawerScreen.Page.EXPLORE -> AppDrawer.DrawerItem.EXPLORE
            DrawerScreen.Page.MUSIC_UPDATES -> AppDrawer.DrawerItem.MUSIC_ADDITIONS
            DrawerScreen.Page.RADIO -> AppDrawer.DrawerItem.RADIO
            DrawerScreen.Page.SEARCH -> AppDrawer.DrawerItem.SEARCH
            DrawerScreen.Page.SETTINGS -> AppDrawer.DrawerItem.SETTINGS
            DrawerScreen.Page.DEBUG -> AppDrawer.DrawerItem.DEBUG
            else -> null
        }
        appDrawerNew.selectItem(menuItem)
    }

    /**
     * The navigator calls this for each newly opened screen. It collapses the player, hides the
     * keyboard and syncs the drawer highlight.
     */
    private fun handleNewScreenOpen(newScreen: Fragment) {
        if (playerBottomSheetView.isExpanded) {
            playerBottomSheetView.collapse()
        }
        window.decorView.hideKeyboard()
        updateDrawerSelection(newScreen)
    }

    private fun handleProxyButtonState(isVisible: Boolean) {
        appDrawerNew.setProxyVisible(isVisible)
    }

    private fun handleUserProfileState(userProfileState: UserProfileState) {
        appDrawerNew.setUserInfo(userProfileState.name, userProfileState.photo)
    }

    fun handleIntent(intent: Intent) {
        // A null action is treated as empty and lands in the else branch. VIEW and SEND intents
        // also take that branch, so they first open the default start screen and then handle their
        // link or search on top of it.
        val action = intent.action ?: ""
        when (action) {
            "action.fragment.search.open" -> openSearch(null)
            "action.fragment.groupList.open" -> openCommunities()
            "action.fragment.music.saved" -> router.navigateToFragments(listOf(LibraryScreen, SavedMusicScreen))
            else -> {
                // The stored flag defaults to true, which opens the library. When false, the
                // library and the saved-music screen are opened together, with saved music on top.
                if (LocalData(this).getBoolean("is_library_start_screen", true)) {
                    openMusic()
                } else {
                    router.navigateToFragments(listOf(LibraryScreen, SavedMusicScreen))
                }
            }
        }
        if (action == "android.intent.action.VIEW") {
            // Links the deep link handler recognizes are routed inside the app. Any other link is
            // passed to the presenter as its raw string.
            if (deepLinkRouter!!.isMainDeepLink(intent.data)) {
                deepLinkRouter!!.handlePath(intent.data)
            } else {
                presenter!!.openLink(intent.dataString)
            }
        }
        if (action == "android.intent.action.SEND") {
            // The subject extra wins over the text extra. A share with neither does nothing.
            val text = intent.getStringExtra("android.intent.extra.SUBJECT")
                ?: intent.getStringExtra("android.intent.extra.TEXT")
            if (text != null) {
                openSearch(text)
            }
        }
    }

    fun openExplore() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_explore), CatalogScreen.Section.EXPLORE))
    }

    fun openGeneral() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_general), CatalogScreen.Section.GENERAL))
    }

    fun openCommunities() {
        router.navigateTo(CommunitiesScreen)
    }

    fun openMusicUpdates() {
        router.navigateTo(CatalogScreen(UiText.fromResource(R.string.drawer_music_updates), CatalogScreen.Section.UPDATES))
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
     * The default duration of -1 equals Snackbar.LENGTH_SHORT.
     */
    fun showSnackbar(message: String?, duration: Int = -1) {
        showSnackbarOn(message, findViewById(R.id.layout_main_container), duration)
    }

    fun showSnackbarOn(message: String?, layout: View?, duration: Int) {
        // Both layout and message are asserted non-null, so a null message from showMessage throws
        // here.
        Snackbar.make(layout!!, message!!, duration).show()
    }

    private fun startServiceCompat(intent: Intent) {
        // From API 26 on, a service started this way must be a foreground service, and it must
        // call startForeground soon after starting.
        if (Build.VERSION.SDK_INT < 26) {
            startService(intent)
        } else {
            startForegroundService(intent)
        }
    }

    // Музыкальный сервис запускается, как только в очереди появляются треки
    fun observeQueue() {
        // Each non-empty queue emission starts the service again. For a running service this
        // delivers another start command rather than creating a second instance. Empty queues
        // never stop it from here.
        playerContentManager.asTrackListFlow().collectWithLifecycle(this, { tracks ->
            if (tracks.isNotEmpty()) {
                startServiceCompat(Intent(this, MusicService::class.java))
            }
        })
    }

    /**
     * Both flows are collected with the activity's lifecycle. Profile changes refresh the drawer
     * header, and proxy state toggles the drawer's proxy entry.
     */
    fun observeViewModel() {
        viewModel.userProfile.collectWithLifecycle(this, ::handleUserProfileState)
        viewModel.isProxyConnected.collectWithLifecycle(this, ::handleProxyButtonState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        applyEdgeToEdge()

        deepLinkRouter = DeepLinkHandler(this)
        appContext = ApplicationContext(App.instance)
        val action = intent.action
        presenter = MainPresenter(this)
        // The navigator is stored globally and receives the launchers registry and the container
        // id. Its drawer-open lambda reads appDrawerNew only when invoked, after initViews has
        // created it.
        NavigatorProvider.navigator = (
            NavigatorFactory().createNavigator(
                this,
                launchersRegistry,
                R.id.layout_main_container,
                ::handleNewScreenOpen
            ) { appDrawerNew.openDrawer() }
        )
        router = RoutingComponentHolder.router
        applyWindowInsets()
        initViews()
        setupPlayerBottomSheet()

        // Opening from the music notification starts with the player sheet expanded.
        if (action != null && action == "action.music_notification_click") {
            playerBottomSheetView.expand()
        }
        // Applies padding for the sheet's initial state, because the state callback may not fire
        // for it.
        updateMainContainerPadding(playerBottomSheetView.getBehaviorState())

        // Skipped on recreation, so the restored back stack is not navigated over by the launch
        // intent a second time.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
        requestNotificationPermissionIfNeeded()
        observeQueue()
        observeViewModel()
        viewModel.attachToLifecycle(this)
        viewModel.refreshVkSession()
        // The ad controller receives the activity three times, in different roles. It is kept in a
        // field for the activity's lifetime.
        adController = AdController(
            this,
            AdsDiComponentHolder.component.adsManager,
            ConfigComponentHolder.component.getAdConfigUseCase(),
            VkAccountManagerComponentHolder.component.accountManager,
            FileSystemComponentHolder.component.dataStoreProvider.dataStore,
            this,
            this
        )
        appStateConfigHandler.observeLifecycle(this)
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        onBackPressedDispatcher.addCallback(this, onBackPressed = backPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Configuration changes also destroy the activity but keep the registry. It is cleared
        // only when the activity is actually finishing.
        if (isFinishing) {
            launchersRegistry.clearLaunchers()
        }
    }

    /**
     * Unlike handleIntent, a new intent does not open a default start screen. It only expands the
     * player, routes a link or starts a search.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        if (action != null) {
            if (action == "action.music_notification_click") {
                playerBottomSheetView.expand()
            } else if (action == "android.intent.action.VIEW") {
                if (deepLinkRouter!!.isMainDeepLink(intent.data)) {
                    deepLinkRouter!!.handlePath(intent.data)
                } else {
                    presenter!!.openLink(intent.dataString)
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

    /**
     * Reports every options menu item as unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }
}
