package com.galnorix.vmp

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
 * launcher activity is started as Android would; then the user signs in on the login screen against
 * the VK stand-in and the main activity opens with its first screen and its drawer. Each screen is
 * printed and written as a PNG. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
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
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        Screens.show("start", start.window.decorView)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.input_login)!!.setText("user@example.com")
        login.findViewById<EditText>(R.id.input_password)!!.setText("secret")
        Screens.show("login", login.window.decorView)
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        SettingsTestSupport.idleUntil(30_000) { shadowOf(login).peekNextStartedActivity() != null }

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        SettingsTestSupport.idleUntil(30_000) { Screens.texts(main.window.decorView).any { "Golden City" in it } }
        Screens.show("main", main.window.decorView)
        main.findViewById<DrawerLayout>(R.id.drawerLayout)!!.openDrawer(main.findViewById<NavigationView>(R.id.navigationView)!!, false)
        shadowOf(Looper.getMainLooper()).idle()
        Screens.show("main_drawer", main.window.decorView)
    }
}
