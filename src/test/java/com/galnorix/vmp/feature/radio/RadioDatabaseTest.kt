package com.galnorix.vmp.feature.radio

import android.content.Context
import android.os.Looper
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentHolder
import com.galnorix.vmp.feature.radio.database.di.RadioDatabaseComponentInternal
import com.galnorix.vmp.feature.radio.integration.ui.migration.RadioDataMigrationPrefsToDatabase
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioCustomChannelsRepositoryImpl
import com.galnorix.vmp.feature.radio.intergration.data.local.RadioFavouriteChannelsRepositoryImpl
import com.galnorix.vmp.feature.radio.intergration.model.RadioFavouriteChannelInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Favourites and custom stations in the radio database, and the move of old preferences into it. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioDatabaseTest {
    private lateinit var app: Context

    @Before
    fun start() {
        app = RadioTestApp.start()
    }

    private fun favourites() = RadioFavouriteChannelsRepositoryImpl(RadioDatabaseComponentHolder.component.favouriteChannelDao)
    private fun customs() = RadioCustomChannelsRepositoryImpl(RadioDatabaseComponentHolder.component.customChannelDao)

    @Test
    fun favouritesStayAfterRestartAndPairWithTheirStation() = runBlocking {
        favourites().addFavourite("1", "10")
        favourites().addFavourite("1", "20")
        favourites().removeFavourite("1", "20")
        // a new component opens the database file again, as the next start does
        RadioDatabaseComponentHolder.setComponent(RadioDatabaseComponentInternal())
        assertEquals(listOf(RadioFavouriteChannelInfo("1", "10")), favourites().observeFavourites().first())
        assertFalse(favourites().isFavourite("1", "20").first())
    }

    @Test
    fun deletingACustomStationDropsItsFavourite() = runBlocking {
        customs().addChannel("Home", "http://example.invalid/home.mp3", null)
        val id = customs().observeChannels().first().single { it.title == "Home" }.id
        favourites().addFavourite(id, "-1")
        customs().removeChannel(id)
        assertTrue(customs().observeChannels().first().none { it.id == id })
        assertFalse(favourites().isFavourite(id, "-1").first())
    }

    @Test
    fun migrationMovesOldPreferencesOnce() = runBlocking {
        val prefs = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("key.custom_channels", """[{"id":"c1","title":"Old","stream_url":"http://example.invalid/old.mp3"}]""")
            .putString("key.favourite_channels", """[{"channel_id":"2","station_id":"10"},{"channel_id":"c1","station_id":"-1"}]""")
            .commit()
        val migration = RadioDataMigrationPrefsToDatabase(app, customs(), favourites(), Json)
        migration.migrateAll()
        waitFor { prefs.all.isEmpty() }
        waitFor { runBlocking { favourites().isFavourite("2", "10").first() } }
        assertEquals(listOf("Old"), customs().observeChannels().first().map { it.title })
        assertTrue(favourites().isFavourite("c1", "-1").first())
        assertNull(prefs.getString("key.custom_channels", null))
        // a second run finds nothing left to move
        favourites().removeFavourite("2", "10")
        migration.migrateAll()
        repeat(5) { idle(); Thread.sleep(50) }
        assertFalse(favourites().isFavourite("2", "10").first())
    }

    @Test
    fun migrationKeepsOldPreferencesItCouldNotRead() = runBlocking {
        val prefs = app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
        prefs.edit()
            .putString("key.custom_channels", "not a channel list")
            .putString("key.favourite_channels", """[{"channel_id":"2","station_id":"10"}]""")
            .commit()
        RadioDataMigrationPrefsToDatabase(app, customs(), favourites(), Json).migrateAll()
        waitFor { prefs.getString("key.favourite_channels", null) == null }
        repeat(10) { idle(); Thread.sleep(50) }
        assertEquals("not a channel list", prefs.getString("key.custom_channels", null))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        repeat(1200) { idle(); if (condition()) return; Thread.sleep(50) }
        error("timed out")
    }
}
