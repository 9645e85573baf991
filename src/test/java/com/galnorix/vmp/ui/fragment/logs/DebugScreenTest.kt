package com.galnorix.vmp.ui.fragment.logs

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.ui.navigation.DebugScreenDirection
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubServer

/** The debug screen, opened through its route in the main activity after the app's start (App.onCreate clears the log), lists the log since. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DebugScreenTest {

    @Test
    fun debugScreenNumbersTheLogLinesFromInfoUpAndDrawsErrorsRed() {
        Log.i("Player", "track started")
        Log.d("Player", "buffer refilled")
        Log.e("Player", "stream failed")
        val server = VkStubServer.start()
        ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        // Numbered from 1 in the order read.
        assertTrue(lines.first().startsWith("1.   "))
    }
}
