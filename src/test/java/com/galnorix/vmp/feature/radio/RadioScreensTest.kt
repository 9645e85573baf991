package com.galnorix.vmp.feature.radio

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.Request
import com.google.android.material.textfield.TextInputLayout
import com.galnorix.vmp.Screens
import com.galnorix.vmp.app.AppDeepLinkHandler
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistryOwner
import com.galnorix.vmp.common.player.data.CurrentTrackUseCase
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioChannelMediaItem
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaMusicServiceDataProvider
import com.galnorix.vmp.feature.radio.integration.ui.integration.media.RadioMediaNotificationActionProvider
import com.galnorix.vmp.feature.radio.intergration.di.RadioIntegrationComponentHolder
import com.galnorix.vmp.feature.radio.integration.ui.navigation.direction.RadioMainPageDirection
import com.galnorix.vmp.settings.SettingsTestSupport.findText
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import com.galnorix.vmp.settings.SettingsTestSupport.layout
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.gateway.Gateway
import server.remote.RemoteApiServer

/** The radio screens as the drawer's radio item opens them (the router), on the directory stand-in. */
@RunWith(RobolectricTestRunner::class)
// The screen is as wide as the views are laid out (fill, layout): the grids size their cells from the screen's width.
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RadioScreensTest {
    /** A host that keeps activity launchers, as the edit sheet's cover picker needs. */
    class Host : AppCompatActivity(), ActivityLaunchersRegistryOwner {
        override val launchersRegistry = ActivityLaunchersRegistry()
    }

    private lateinit var activity: AppCompatActivity

    @Before
    fun start() {
        RadioTestApp.start()
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, (activity as Host).launchersRegistry, android.R.id.content, {}, {})
        RoutingComponentHolder.router.navigateTo(RadioMainPageDirection)
    }

    /** The top screen (the last dialog, else the content fragment) once it shows [text]. */
    private fun screen(text: String): View {
        var found: View? = null
        idleUntil {
            val fragments = activity.supportFragmentManager.fragments
            val top = fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded }?.dialog?.window?.decorView?.also(::layout)
                ?: fragments.lastOrNull { it.isAdded && it !is DialogFragment }?.view?.also(::fill)
            found = top?.takeIf { findText(it, text) != null }
            found != null
        }
        return found ?: error("no screen shows \"$text\"")
    }

    private fun fill(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 480, 800)
    }

    /** Whether [view] no longer shows [text] (an emptied list is hidden, not cleared), once removal animations have run. */
    private fun gone(view: View, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fill(view)
        return text !in Screens.texts(view)
    }

    /** Writes the screen once the covers it asked Glide for have come (or failed): Glide loads them on its own threads. */
    private fun show(name: String, view: View) {
        idleUntil { covers(view).none { it.isRunning } }
        Screens.show(name, view)
    }

    private fun covers(view: View): List<Request> = when (view) {
        is ImageView -> listOfNotNull(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as? Request)
        is ViewGroup -> (0 until view.childCount).flatMap { covers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(view: View, text: String) {
        var target: View = findText(view, text)!!
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
    }

    @Test
    fun mainPageListsTheDirectoryAndAStationPlays() {
        val main = screen("Wave FM")
        assertTrue(Screens.texts(main).containsAll(listOf("Radio", "Favourites", "My stations", "Wave FM", "Jazz Corner", "Rock Arena")))
        show("radio_main_page", main)

        click(main, "Wave FM")
        val station = screen("Wave Chill")
        show("radio_station_page", station)
        // the channel's cover is the stand-in's image in the channel's colour, not the fallback art
        val cover = (findText(station, "Wave Chill")!!.parent as ViewGroup).getChildAt(0) as ImageView
        assertEquals(Color.parseColor("#26C6DA"), (cover.drawable as BitmapDrawable).bitmap.getPixel(0, 0))
        click(findText(station, "Wave Chill")!!.parent as View, "Play")
        idleUntil { CurrentTrackUseCase.asStateFlow().value?.track?.title == "Wave Chill" }
        val playing = CurrentTrackUseCase.asStateFlow().value!!.track as RadioChannelMediaItem
        assertEquals("Wave Chill" to "Wave FM", playing.title to playing.artistName)
        // without a known stream the player's data provider asks the directory for the channel's stream
        val provider = RadioMediaMusicServiceDataProvider(RadioIntegrationComponentHolder.component.getRadioRepository(), RadioMediaNotificationActionProvider())
        assertTrue(runBlocking { provider.provideMediaUrl(playing.copy(streamUrl = null)) }.endsWith("/radio/stream/10/2.wav"))

        click(station, "Wave Chill")
        show("radio_channel_details", screen("Like"))

        // The app's channel link (vmp://main/radio/channel) opens a channel's details from its ids.
        AppDeepLinkHandler(activity).handlePath(Uri.parse("vmp://main/radio/channel?id=1&station_id=20"))
        screen("Standards and swing")
    }

    private fun likeWaveChill() {
        click(screen("Wave FM"), "Wave FM")
        click(screen("Wave Chill"), "Wave Chill")
        click(screen("Like"), "Like")
        RoutingComponentHolder.router.dismissDialog()
        RoutingComponentHolder.router.backToRoot()
    }

    @Test
    fun likedStationIsListedInFavouritesUntilUnliked() {
        likeWaveChill()
        click(screen("Favourites"), "Favourites")
        val favourites = screen("Wave Chill")
        show("radio_favourites", favourites)

        click(favourites, "Wave Chill")
        click(screen("Like"), "Like")
        idleUntil { gone(favourites, "Wave Chill") }
        assertTrue(gone(favourites, "Wave Chill"))
    }

    @Test
    fun favouritesShowTheErrorWhileTheDirectoryIsDownAndLoadOnRetry() {
        likeWaveChill()
        // the directory's host answers as a proxy does while its server is down
        Gateway.register(RemoteApiServer.HOST) { Gateway.Response(502, "text/plain", "bad gateway") }
        val favourites = try {
            click(screen("Favourites"), "Favourites")
            screen("Stations you like show up here").also { view -> idleUntil { "Something went wrong" in Screens.texts(view) } }
        } finally {
            Gateway.register(RemoteApiServer.HOST, RemoteApiServer::handle)
        }
        assertTrue("Something went wrong" in Screens.texts(favourites))

        click(favourites, "Retry")
        idleUntil { !gone(favourites, "Wave Chill") }
        assertTrue(!gone(favourites, "Wave Chill"))
    }

    @Test
    fun customStationIsAddedEditedAndDeleted() {
        click(screen("My stations"), "My stations")
        click(screen("Add a station"), "Add a station")
        val sheet = screen("Save")
        click(sheet, "Save")
        idleUntil { findText(sheet, "Fill in this field") != null }
        show("radio_edit_station_empty", sheet)

        sheet.findViewById<EditText>(com.galnorix.vmp.feature.radio.integration.ui.R.id.edit_name_input)!!.setText("Night Owl")
        // with a name, the empty stream URL gets the same check on its own field
        click(sheet, "Save")
        val url = sheet.findViewById<TextInputLayout>(com.galnorix.vmp.feature.radio.integration.ui.R.id.edit_url_layout)!!
        idleUntil { url.error?.toString() == "Fill in this field" }
        assertEquals("Fill in this field", url.error?.toString())
        sheet.findViewById<EditText>(com.galnorix.vmp.feature.radio.integration.ui.R.id.edit_url_input)!!.setText("http://127.0.0.1:9/owl.mp3")
        click(sheet, "Save")
        val list = screen("Night Owl")
        show("radio_custom_stations", list)

        click(list, "Night Owl")
        click(screen("Edit station"), "Edit station")
        val edit = screen("Delete")
        edit.findViewById<EditText>(com.galnorix.vmp.feature.radio.integration.ui.R.id.edit_name_input)!!.setText("Night Owl FM")
        click(edit, "Save")
        idleUntil { !gone(list, "Night Owl FM") }

        click(list, "Night Owl FM")
        click(screen("Edit station"), "Edit station")
        click(screen("Delete"), "Delete")
        click(screen("Delete the station?"), "Delete")
        idleUntil { gone(list, "Night Owl FM") }
        assertTrue(gone(list, "Night Owl FM"))
    }
}
