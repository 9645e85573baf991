package com.galnorix.vmp.main

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import androidx.media3.common.Player
import androidx.fragment.app.DialogFragment
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.ui.utils.topBackStackFragment
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.ui.navigation.DebugScreenDirection
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.common.navigation.screen.MainPageFragment
import com.galnorix.vmp.common.navigation.screen.MainPageFragment.Page
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.feature.main.player.ui.screen.bottomsheet.PlayerBottomSheetView
import com.galnorix.vmp.main.app.update.ui.update.AppUpdateBottomSheet
import com.galnorix.vmp.player.service.MusicService
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.config.ConfigServer
import server.vk.VkStubServer
import java.io.File
import java.time.Duration

/** The main activity as the login opens it (the app from the manifest), signed in on the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class MainActivityTest {
    private lateinit var server: VkStubServer
    private lateinit var config: ConfigServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = VkStubServer.start()
        config = ConfigServer.start()
        config.configs["main_config"] = SettingsTestSupport.mainConfig()
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
    }

    /** The user leaves: the app's state outlives the test (the sandbox keeps its singletons). */
    @After
    fun tearDown() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
    }

    private fun idleUntil(done: () -> Boolean) = SettingsTestSupport.idleUntil(60_000, done)
    private fun top(): Fragment? = activity.supportFragmentManager.topBackStackFragment()
    private fun drawer() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)!!
    private fun navigation() = activity.findViewById<NavigationView>(R.id.navigationView)!!
    private fun shows(text: String) = Screens.texts(activity.window.decorView).any { text in it }
    private fun topName() = top()?.javaClass?.simpleName
    private fun playerShows() = activity.findViewById<TextView>(R.id.sheet_text_second)!!.text.toString()

    /**
     * Frames as the device would draw them, until [done] holds: the drawer's slide moves only as
     * the drawer layout is drawn (its computeScroll), which Robolectric never does by itself.
     */
    private fun frames(done: () -> Boolean) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        repeat(300) {
            if (done()) return
            root.draw(Canvas(bitmap))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun opensWithTheLibraryAndTheDrawerRoutesToEachScreen() {
        open()
        idleUntil { shows("Golden City") }
        assertTrue(shows("Albums and playlists") && shows("Blood Type"))
        Screens.show("main_library", activity.window.decorView)

        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.show("main_drawer", activity.window.decorView)
        assertTrue(shows("Ivan Petrov") && shows("Friends"))
        drawer().closeDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()

        // Each item of the drawer's menu, tapped in turn, routes to its screen.
        val pages = linkedMapOf(
            R.id.drawer_friends to Page.FRIENDS, R.id.drawer_communities to Page.COMMUNITIES,
            R.id.drawer_search to Page.SEARCH, R.id.drawer_general to Page.GENERAL,
            R.id.drawer_explore to Page.EXPLORE, R.id.drawer_music_updates to Page.MUSIC_UPDATES,
            R.id.drawer_radio to Page.RADIO, R.id.drawer_settings to Page.SETTINGS, R.id.drawer_music to Page.LIBRARY,
        )
        for ((item, page) in pages) {
            pick(item)
            idleUntil { (top() as? MainPageFragment)?.page == page }
            assertEquals(page, (top() as? MainPageFragment)?.page)
            assertTrue(navigation().menu.findItem(item).isChecked)
        }
    }

    /** A tap on an item as the user makes it: open the drawer, tap, and let its closing slide end. */
    private fun pick(itemId: Int) {
        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        navigation().menu.performIdentifierAction(itemId, 0)
        frames { !drawer().isDrawerOpen(navigation()) }
    }

    /** The debug screen, through its route: the log since the app's start (App.onCreate clears it), from info up, numbered, errors red. */
    @Test
    fun debugScreenNumbersTheLogLinesFromInfoUpAndDrawsErrorsRed() {
        // App.onCreate starts `logcat -c` and goes on: the lines below are logged once it has cleared the log.
        ProcessHandle.current().children().filter { "logcat" in it.info().commandLine().orElse("") }.forEach { it.onExit().join() }
        Log.i("Player", "track started")
        Log.d("Player", "buffer refilled")
        Log.e("Player", "stream failed")
        open()
        RoutingComponentHolder.router.navigateTo(DebugScreenDirection)
        shadowOf(Looper.getMainLooper()).idle()

        val log = activity.findViewById<TextView>(R.id.log_view)!!
        Screens.show("debug", log)
        val lines = log.text.lines()
        assertTrue(lines.toString(), lines.any { it.matches(Regex("\\d+\\.   I/Player: track started")) })
        assertFalse(lines.any { "buffer refilled" in it })
        val error = log.text.indexOf("E/Player: stream failed")
        val red = (log.text as Spanned).getSpans(error, error + 1, ForegroundColorSpan::class.java)
        assertEquals(listOf(Color.RED), red.map { it.foregroundColor })
        assertTrue(lines.first().startsWith("1.   "))
    }

    @Test
    fun backClosesTheDrawerThenCollapsesThePlayerThenLeavesOnASecondPressInTime() {
        open()
        idleUntil { shows("Golden City") }
        // A tap on a library track plays it: the player sheet shows it, and the music service the activity starts plays
        // it from the audio host its URL names (the VK stand-in's), its position going on.
        SettingsTestSupport.clickRow(activity.window.decorView, "Golden City")
        val sheet = activity.findViewById<PlayerBottomSheetView>(R.id.playerBottomSheet)!!
        idleUntil { playerShows() == "Golden City" }
        // Animators end at once: the player's loading animation would otherwise hold the paused clock's frames.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        val service = Robolectric.buildService(MusicService::class.java, shadowOf(activity).nextStartedService).create().startCommand(0, 1)
        val player = service.get().player!!
        var played: String? = null
        repeat(1000) {
            if (player.playbackState == Player.STATE_READY && player.playWhenReady && player.currentPosition > 0) played = player.currentMediaItem?.localConfiguration?.uri?.toString()
            if (played == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
        assertEquals("https://cs1.vk.example/audio/-200_3.mp3", played)
        // The host sends it at the pace of playback: its position keeps to the clock, far from its end (3:10).
        assertTrue(player.currentPosition < 30_000)
        activity.findViewById<View>(R.id.sheet_container)!!.performClick()
        frames { sheet.isExpanded }
        assertTrue(sheet.isExpanded)
        // The first opening of the player shows the main activity's tip on the play queue, once.
        val tip: Dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(Screens.texts(tip.window!!.decorView).containsAll(listOf("Play queue", "Swipe the player left to see what plays next")))
        Screens.show("main_tip_play_queue", tip.window!!.decorView)
        tip.dismiss()

        drawer().openDrawer(navigation(), false)
        shadowOf(Looper.getMainLooper()).idle()
        back()
        frames { !drawer().isDrawerOpen(navigation()) }
        assertFalse(drawer().isDrawerOpen(navigation()))
        assertTrue(sheet.isExpanded)

        back()
        frames { !sheet.isExpanded }
        assertFalse(sheet.isExpanded)
        assertFalse(activity.isFinishing)

        back()
        assertFalse(activity.isFinishing)
        assertTrue(shows("Press back again to exit"))
        // The code reads the wall clock: past its 2 s a press only warns again.
        Thread.sleep(2100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        back()
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
        service.destroy()
    }

    @Test
    fun savedMusicActionLinksAndSharedTextOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        // The saved music action opens saved music over the library, which back returns to.
        open(Intent(app, MainActivity::class.java).setAction("action.fragment.music.saved"))
        idleUntil { topName() == "LocalMediaFragment" }
        assertEquals("LocalMediaFragment", topName())
        back()
        idleUntil { (top() as? MainPageFragment)?.page == Page.LIBRARY }
        assertEquals(Page.LIBRARY, (top() as? MainPageFragment)?.page)

        // The app's own links (vmp://main/...) and shared text reach the main activity through the manifest,
        // and the links go through the deep-link handler.
        for (intent in listOf(Intent(Intent.ACTION_VIEW, Uri.parse("vmp://main/artist?id=100")), Intent(Intent.ACTION_SEND).setType("text/plain")))
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vmp://main/artist?id=100")))
        idleUntil { topName() == "VkArtistFragment" }
        assertEquals("VkArtistFragment", topName())
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vmp://main/playlist?id=10&owner_id=1")))
        idleUntil { topName() == "PlaylistDetailsFragment" }
        assertEquals("PlaylistDetailsFragment", topName())
        Screens.show("main_deep_link_playlist", activity.window.decorView)
        // A link without the id it needs, or of a path the handler does not know, opens nothing.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vmp://main/artist")))
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vmp://main/unknown?id=1")))
        SettingsTestSupport.idleUntil(500) { false }
        assertEquals("PlaylistDetailsFragment", topName())

        // Other links: a VK profile is not opened, anything else goes to the app that takes it.
        val started = shadowOf(app)
        while (started.nextStartedActivity != null) Unit
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/id5")))
        assertNull(started.nextStartedActivity)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/page")))
        assertEquals("https://example.org/page", started.nextStartedActivity.dataString)

        // Shared text opens the search with it.
        controller.newIntent(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Kino"))
        idleUntil { (top() as? MainPageFragment)?.page == Page.SEARCH }
        assertEquals(Page.SEARCH, (top() as? MainPageFragment)?.page)
    }

    @Test
    fun withoutAConnectionTheCommunitiesScreenSaysSo() {
        open()
        idleUntil { top() != null }
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        pick(R.id.drawer_communities)
        idleUntil { shows("No internet connection") }
        assertEquals(Page.COMMUNITIES, (top() as? MainPageFragment)?.page)
        assertTrue(shows("No internet connection"))
        Screens.show("main_no_internet", activity.window.decorView)
    }

    @Test
    fun aNewerVersionInTheConfigPromptsAnUpdateOnStartThatOpensTheUpdateSheet() {
        config.configs["main_config"] = SettingsTestSupport.mainConfig(appVersion = SettingsTestSupport.version(87, "2.0", "http://127.0.0.1:9/none.apk"))
        // A first start: no config cached by an earlier test's start (the config holder outlives it).
        File(FileSystemComponentHolder.component.fileSystemProvider.getFilesDir(), "configs").deleteRecursively()
        open()
        fun prompt() = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.view }
            .firstOrNull { "Update available" in Screens.texts(it) }
        idleUntil { prompt() != null }
        val texts = Screens.texts(prompt()!!)
        assertTrue(texts.toString(), texts.containsAll(listOf("Update available", "Version 2.0 is out", "Update", "Later")))
        Screens.show("main_update_prompt", prompt()!!)
        // Accepted, the prompt opens the update sheet.
        SettingsTestSupport.findText(prompt()!!, "Update")!!.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is AppUpdateBottomSheet } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is AppUpdateBottomSheet })
    }
}
