package com.galnorix.vmp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.drawerlayout.widget.DrawerLayout
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.ui.activity.start.StartActivity
import com.google.android.material.navigation.NavigationView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import server.config.ConfigServer
import server.vk.VkStubServer

/**
 * The README's start: Robolectric creates the manifest's Application (App.onCreate runs), then the
 * launcher activity (the main activity) is started as Android would; signed out, it opens the
 * onboarding, whose button opens the login screen; the user signs in against the VK stand-in and
 * the main activity opens with its first screen and its drawer; started again from the launcher,
 * the app opens the main screen signed in. Each screen is printed and written as a PNG.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStart {
    companion object {
        /** The stand-ins are up before the app creates its HTTP clients. */
        @BeforeClass @JvmStatic
        fun servers() {
            VkStubServer.start()
            ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        }
    }

    @Test
    fun start() {
        val start = Robolectric.buildActivity(StartActivity::class.java, launch().started(StartActivity::class.java)!!).setup().get()
        Screens.show("start", start.window.decorView)

        start.findViewById<View>(R.id.btn_login)!!.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.input_login)!!.setText("user@example.com")
        login.findViewById<EditText>(R.id.input_password)!!.setText("secret")
        Screens.show("login", login.window.decorView)
        login.findViewById<View>(R.id.btn_login)!!.performClick()

        val main = Robolectric.buildActivity(MainActivity::class.java, login.started(MainActivity::class.java)!!).setup()
        showMain("main", main.get())
        main.pause().stop().destroy()
        showMain("restart", launch())
    }

    /** The main screen once its library shows, then with its drawer open. */
    private fun showMain(name: String, main: Activity) {
        SettingsTestSupport.idleUntil(60_000) { Screens.texts(main.window.decorView).any { "Golden City" in it } }
        Screens.show(name, main.window.decorView)
        main.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(main.findViewById<NavigationView>(R.id.navigationView)!!, false)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.show("${name}_drawer", main.window.decorView)
    }
}
