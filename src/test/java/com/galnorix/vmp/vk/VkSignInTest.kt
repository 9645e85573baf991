package com.galnorix.vmp.vk

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galnorix.vmp.R
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.ui.activity.main.MainActivity
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import server.vk.VkStubServer

/** Types the login and password into the login screen and taps sign-in. */
internal fun LoginActivity.signIn(user: String, password: String) {
    findViewById<EditText>(R.id.input_login)!!.setText(user)
    findViewById<EditText>(R.id.input_password)!!.setText(password)
    findViewById<View>(R.id.btn_login)!!.performClick()
}

/** The main screen is opened and the account manager keeps the session. */
internal fun LoginActivity.assertSignedIn() {
    idleUntil { shadowOf(this).peekNextStartedActivity() != null }
    assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
    assertTrue(runBlocking { VkAccountManagerComponentHolder.component.accountManager.isLogin() })
}

/**
 * Sign-in from the login screen against the VK stand-in, the app started as on a device. The
 * captcha and two-step cases are classes of their own beside this one: each test class runs in a
 * JVM of its own (reuseForks=false), while the tests of one class share one process's statics,
 * and the login code's account bridge keeps the first test's app (one per process, as on a device).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkSignInTest {
    private lateinit var login: LoginActivity

    companion object {
        /** Up before the app starts, so the app's HTTP clients trust the stand-in's hosts. */
        @BeforeClass @JvmStatic
        fun server() { VkStubServer.start() }
    }

    @Before
    fun start() {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @Test
    fun wrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        login.signIn("user@example.com", "wrong")
        val error = login.findViewById<TextView>(R.id.text_error_message)!!
        idleUntil { error.isShown }
        assertEquals(login.getString(R.string.msg_error_wrong_password), error.text.toString())
        login.signIn("user@example.com", "secret")
        login.assertSignedIn()
    }
}
