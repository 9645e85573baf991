package com.galnorix.vmp.vk

import android.widget.EditText
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.galnorix.vmp.R
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.ui.dialog.TwoStepVerificationDialog
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.vk.VkStubServer

/** Sign-in of a user with a second step: the two-step sheet, its code sent with the login. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkSignInTwoStepTest {
    private lateinit var login: LoginActivity

    companion object {
        lateinit var server: VkStubServer

        /** Up before the app starts, so the app's HTTP clients trust the stand-in's hosts. */
        @BeforeClass @JvmStatic
        fun server() { server = VkStubServer.start() }
    }

    @Before
    fun start() {
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** The two-step sheet once it is shown anew (each status opens a new one). */
    private fun sheet(shownBefore: TwoStepVerificationDialog?): TwoStepVerificationDialog {
        var sheet: TwoStepVerificationDialog? = null
        idleUntil {
            sheet = login.supportFragmentManager.fragments.filterIsInstance<TwoStepVerificationDialog>()
                .lastOrNull { it !== shownBefore && it.view != null }
            sheet != null
        }
        return sheet!!
    }

    private fun sendCode(sheet: TwoStepVerificationDialog, code: String) {
        sheet.requireView().findViewById<EditText>(R.id.password_edit)!!.setText(code)
        sheet.requireView().findViewById<View>(R.id.submit)!!.performClick()
    }

    @Test
    fun twoStepCodeIsAskedAndSent() {
        val user = server.data.users.first { it.twoStepCode != null }
        login.signIn(user.login, user.password)
        val first = sheet(null)
        sendCode(first, "000000")
        // A wrong code opens the sheet again with the code's error.
        val again = sheet(first)
        assertEquals(login.getString(R.string.msg_error_wrong_2fa), again.requireView().findViewById<TextInputLayout>(R.id.password)!!.error.toString())
        sendCode(again, user.twoStepCode!!)
        login.assertSignedIn()
    }
}
