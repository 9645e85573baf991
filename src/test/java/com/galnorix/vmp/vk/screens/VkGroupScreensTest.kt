package com.galnorix.vmp.vk.screens

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import java.util.Calendar
import org.robolectric.Shadows.shadowOf
import com.galnorix.vmp.settings.SettingsTestSupport
import server.config.ConfigServer
import server.vk.VkStubData
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.ui.recycler.delegates.ItemCommonLoading
import com.galnorix.vmp.player.di.CommonPlayerComponentHolder
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.group.details.ui.screen.adapter.VkGroupDetailsListAdapter
import com.galnorix.vmp.vk.navigation.group.VkGroupDetailsDirection
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.clickRow
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A community's page (its header and wall posts) and a friend's music, opened through their directions as the lists open them, against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkGroupScreensTest {
    @Before
    fun start() {
        // The app's remote config (no ad networks), which the page's ad check reads.
        ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        VkScreensTestSupport.start()
    }

    /** Runs the main looper with the clock going on (the page's ad check waits at most 3 s) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun firstList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstList(g.getChildAt(it)) } }

    private fun playing() = CurrentTrackUseCase.asStateFlow().value?.track?.title

    @Test
    fun groupPageShowsItsHeaderAndWallPostsAndATrackThereIsPlayed() {
        // The communities list opens a community by its id as the web list gives it (without the minus).
        VkScreensTestSupport.open(VkGroupDetailsDirection("200"))
        idleUntil { shows("Russian Rock", "5 audios • 1 playlist", "Welcome to the community") }
        Screens.show("vk_group_page", root())
        // Below the pinned post: the newest one, with its two tracks.
        val list = firstList(root())!!
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); shows("Two classics for the weekend", "What Is Autumn") }
        Screens.show("vk_group_posts", root())
        clickRow("What Is Autumn")
        idleUntil { playing() == "What Is Autumn" }
        assertEquals("What Is Autumn", playing())
    }

    @Test
    fun groupPageRestoredAfterTheProcessWasGoneLoadsAgain() {
        VkScreensTestSupport.open(VkGroupDetailsDirection("200"))
        idleUntil { shows("Russian Rock", "Welcome to the community") }
        // A new host restores the page from the saved state alone, as after the process was killed.
        val saved = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(VkScreensTestSupport.activity, saved)
        val restored = Robolectric.buildActivity(VkScreensTestSupport.HostActivity::class.java)
        restored.get().setTheme(R.style.AppTheme)
        VkScreensTestSupport.activity = restored.setup(saved).get()
        try {
            idleUntil { shows("Russian Rock", "Welcome to the community") }
            assertTrue(shows("Russian Rock", "Welcome to the community"))
        } finally {
            restored.pause().stop().destroy()
        }
    }

    @Test
    fun aWallLongerThanAPageListsEachPostOnceAndStopsAtItsEnd() {
        VkScreensTestSupport.open(VkGroupDetailsDirection("201"))
        idleUntil { shows("Indie Club note 6") }
        val list = firstList(root())!!
        val adapter = list.adapter as VkGroupDetailsListAdapter
        // Scrolled to its end until no page is left to load: the oldest post closes the second page.
        idleUntil { list.scrollToPosition(adapter.itemCount - 1); shows("Indie night on Friday") && adapter.items.last() !is ItemCommonLoading }
        val posts = adapter.items.filterIsInstance<ItemVkWallPostUi>().map { it.id }
        val wall = VkScreensTestSupport.server.data.posts.count { it.ownerId == -201 }
        assertEquals(wall, posts.size)
        assertEquals(wall, posts.toSet().size)
        clickRow("Train on Fire")
        idleUntil { playing() == "Train on Fire" }
        val queue = CommonPlayerComponentHolder.component.playerContentManager.observeTracks().blockingFirst()
        assertEquals(listOf("Train on Fire"), queue.map { it.title })
    }

    @Test
    fun groupMusicOpensFromThePagesMusicCardWithItsPlaylistsAndTracks() {
        // a post from this day a year ago
        val yearAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis / 1000
        VkScreensTestSupport.server.data.posts += VkStubData.Post(-200, 3, yearAgo, "A year on the wall", emptyList())
        VkScreensTestSupport.open(VkGroupDetailsDirection("200"))
        idleUntil { shows("Russian Rock", "Welcome to the community") }
        // the wall posts' dates resolve whole (no format argument left unfilled), the year-old one with its date
        assertTrue(Screens.texts(root()).none { "%" in it })
        val list = firstList(root())!!
        idleUntil { list.scrollBy(0, 100); shows("A year on the wall") }
        assertTrue(shows("A year on the wall") && !shows("today") && !shows("yesterday"))
        list.scrollToPosition(0)
        idleUntil { root().findViewById<View>(R.id.music_card) != null }
        root().findViewById<View>(R.id.music_card)!!.performClick()
        // the community's music: its playlist block (sized by the playlist row decorator) and its tracks
        idleUntil { VkScreensTestSupport.topScreen() == "VkProfileMusicFragment" && shows("Russian Rock", "Rock classics", "Blood Type") }
        Screens.show("vk_group_music", root())
        clickRow("Blood Type")
        idleUntil { playing() == "Blood Type" }
        assertEquals("Blood Type", playing())
    }

    @Test
    fun anUnknownGroupLeavesItsLoadingPlaceholder() {
        // no community 999: the group request fails and the page leaves its loading state
        VkScreensTestSupport.open(VkGroupDetailsDirection("999"))
        val placeholder = { root().findViewById<View>(R.id.placeholder_screen) }
        idleUntil { VkScreensTestSupport.topScreen() == "VkGroupDetailsFragment" && placeholder()?.let { it.visibility != View.VISIBLE } == true }
        assertTrue(placeholder()!!.visibility != View.VISIBLE)
    }

    @Test
    fun friendsMusicShowsTheirTracksPlaysOneAndFollows() {
        // The friends list opens a friend's music with the friend's id and name.
        VkScreensTestSupport.open(VkProfileMusicDirection("3", "Pavel Orlov"))
        idleUntil { shows("Pavel Orlov", "Star Called Sun") }
        Screens.show("vk_friend_music", root())
        clickRow("Star Called Sun")
        idleUntil { playing() == "Star Called Sun" }
        assertEquals("Star Called Sun", playing())

        val followed = VkScreensTestSupport.server.data.user(1)!!.followedOwners
        root().findViewById<View>(R.id.actionButton)!!.performClick()
        idleUntil { 3 in followed }
        assertTrue(3 in followed)
    }

    @Test
    fun musicOfAnUnknownOwnerShowsTheErrorWithRetry() {
        // no user or community 999: the stand-in answers its music page with 404
        VkScreensTestSupport.open(VkProfileMusicDirection("999", "Nobody"))
        idleUntil { VkScreensTestSupport.topScreen() == "VkProfileMusicFragment" && shows("Something went wrong", "Retry") }
        assertTrue(shows("Something went wrong", "Retry"))
    }
}
