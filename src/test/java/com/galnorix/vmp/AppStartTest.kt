package com.galnorix.vmp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.galnorix.vmp.app.App
import com.galnorix.vmp.settings.SettingsTestSupport
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.ui.activity.start.StartActivity
import com.galnorix.vmp.ui.activity.start.StartOnboardingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import server.config.ConfigServer
import server.vk.VkStubServer

/** Starts the manifest's launcher activity as the home screen does: the activity the launcher intent resolves to. */
internal fun launch(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
}

/** The intent of the [started] activity this one starts (others, such as the permission request, are passed over), or null within [timeoutMs]. */
internal fun Activity.started(started: Class<*>, timeoutMs: Long = 60_000): Intent? {
    var found: Intent? = null
    SettingsTestSupport.idleUntil(timeoutMs) {
        while (found == null) found = shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == started.name } ?: break
        found != null
    }
    return found
}

/** The app from its launcher, as a user starts it: signed out, and signed in then started again. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    companion object {
        /** The stand-ins are up before the app creates its HTTP clients. */
        @BeforeClass @JvmStatic
        fun servers() {
            VkStubServer.start()
            ConfigServer.start().configs["main_config"] = SettingsTestSupport.mainConfig()
        }
    }

    /**
     * One test for the whole start: the login code keeps the first sign-in's app in its statics
     * (one per process, as on a device), so a second test here could not sign in.
     */
    @Test
    fun launcherOpensTheOnboardingSignedOutAndAfterSignInARestartOpensTheMainScreenWithTheSameAccount() {
        assertSame(RuntimeEnvironment.getApplication(), App.instance)
        val start = Robolectric.buildActivity(StartActivity::class.java, launch().started(StartActivity::class.java)!!).setup().get()
        val pager = start.findViewById<ViewPager>(R.id.pager)!!
        val adapter = pager.adapter as StartOnboardingAdapter
        val texts = start.resources.getStringArray(R.array.onboard_start)
        assertEquals(5, adapter.count)
        for (i in 0 until adapter.count) {
            pager.setCurrentItem(i, false)
            shadowOf(Looper.getMainLooper()).idle()
            val text = adapter.getItem(i).requireView().findViewById<TextView>(R.id.onboard_fragment_description_tv)!!
            assertEquals(texts[i], text.text.toString())
        }
        start.findViewById<View>(R.id.btn_login)!!.performClick()
        val next = shadowOf(start).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.findViewById<EditText>(R.id.input_login)!!.setText("user@example.com")
        login.findViewById<EditText>(R.id.input_password)!!.setText("secret")
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        val first = Robolectric.buildActivity(MainActivity::class.java, login.started(MainActivity::class.java)!!).setup()
        SettingsTestSupport.idleUntil(60_000) { "Golden City" in Screens.texts(first.get().window.decorView) }
        first.pause().stop().destroy()

        val restarted = launch()
        // the drawer's header names the account
        val account = restarted.findViewById<TextView>(R.id.text_user_name)!!
        SettingsTestSupport.idleUntil(60_000) { "Golden City" in Screens.texts(restarted.window.decorView) && account.text.isNotEmpty() }
        assertTrue(restarted is MainActivity)
        assertTrue("Golden City" in Screens.texts(restarted.window.decorView))
        assertEquals("Ivan Petrov", account.text.toString())
        assertNull(restarted.started(StartActivity::class.java, 2_000))
    }
}
