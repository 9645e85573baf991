package com.galnorix.vmp.vk.screens

import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProviderCollector
import com.galnorix.vmp.vk.integration.ui.local.VkLocalMediaItemProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The catalog opened through the direction the drawer's item routes to, against the VK stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkCatalogScreenTest {
    @Before
    fun start() {
        // The local media component the track rows and track states read starts WorkManager, as the app's start does.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        VkScreensTestSupport.start()
        // As VkIntegrationInitializer registers it (this test runs on a plain Application, so the initializer does not run).
        if (LocalMediaItemProviderCollector.providers.none { it is VkLocalMediaItemProvider }) LocalMediaItemProviderCollector.register { VkLocalMediaItemProvider() }
    }

    @Test
    fun generalSectionListsItsBlocksPagesOnScrollAndATrackPlays() {
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("General"), VkCatalogSectionDirection.Section.GENERAL))
        // the section's first page: two blocks
        idleUntil { shows("Popular tracks", "Blood Type", "Popular playlists", "Rock classics") }
        Screens.show("vk_catalog_general", root())
        assertTrue(!shows("Your library"))
        // scrolling to the end loads the next page of blocks
        val list = root().findViewById<RecyclerView>(R.id.list)!!
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil { list.adapter!!.itemCount == 3 }
        list.scrollToPosition(2)
        idleUntil { shows("Your library") }
        assertEquals(3, list.adapter!!.itemCount)
        // a tap on a block's track plays it
        VkScreensTestSupport.clickRow("Golden City")
        idleUntil { CurrentTrackUseCase.asStateFlow().value?.track?.title == "Golden City" }
        assertEquals("Golden City", CurrentTrackUseCase.asStateFlow().value?.track?.title)
    }
}
