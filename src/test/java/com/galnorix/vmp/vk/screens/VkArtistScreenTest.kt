package com.galnorix.vmp.vk.screens

import android.view.View
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.vk.navigation.artist.VkArtistScreenDirection
import com.galnorix.vmp.vk.navigation.catalog.VkCatalogSectionDirection
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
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

/** The artist page opened through its direction: its tracks, albums and similar artists; following it fills the updates section. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkArtistScreenTest {
    @Before
    fun start() {
        // The local media component the track rows and track states read starts WorkManager, as the app's start does.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        VkScreensTestSupport.start()
        // As VkIntegrationInitializer registers it (this test runs on a plain Application, so the initializer does not run).
        if (LocalMediaItemProviderCollector.providers.none { it is VkLocalMediaItemProvider }) LocalMediaItemProviderCollector.register { VkLocalMediaItemProvider() }
    }

    @Test
    fun showsTheArtistsTracksAlbumsAndArtistsAndFollowsIt() {
        VkScreensTestSupport.open(VkArtistScreenDirection("100"))
        idleUntil { shows("Kino", "Tracks", "Blood Type", "Star Called Sun", "Albums", "Road", "Rock classics", "Similar artists", "Aquarium", "Follow") }
        Screens.show("vk_artist", root())
        val followed = VkScreensTestSupport.server.api.catalog.followed
        root().findViewById<View>(R.id.buttonAdd)!!.performClick()
        idleUntil { 1 to "100" in followed && shows("Following") }
        assertTrue(shows("Following"))
        // the followed artist's update shows in the updates section
        VkScreensTestSupport.open(VkCatalogSectionDirection(TextResource.ofText("Updates"), VkCatalogSectionDirection.Section.UPDATES))
        idleUntil { shows("Updates", "Kino", "2 tracks", "Blood Type") }
        Screens.show("vk_catalog_updates", root())
        assertTrue(shows("Updates", "Kino", "2 tracks", "Blood Type"))
    }
}
