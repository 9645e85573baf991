package com.galnorix.vmp.vk

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import com.galnorix.vmp.R
import com.galnorix.vmp.ui.activity.login.LoginActivity
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.vk.VkStubServer

/** Sign-in of a user the stand-in asks a captcha of: the captcha dialog with the stand-in's image, its answer sent back with the login. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkSignInCaptchaTest {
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

    /** Waits for a captcha dialog other than [shownBefore], types [answer] and sends it. */
    private fun answerCaptcha(answer: String, shownBefore: android.app.Dialog?) {
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== shownBefore && it.isShowing } }
        val dialog = ShadowDialog.getLatestDialog()!!
        // the image the stand-in draws for the dialog's sid: dark characters on light
        val image = dialog.findViewById<ImageView>(R.id.captcha)!!
        idleUntil { image.drawable is BitmapDrawable }
        val pixels = (image.drawable as BitmapDrawable).bitmap.let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
        assertTrue(pixels.any { Color.red(it) < 64 } && pixels.any { Color.red(it) > 192 })
        dialog.findViewById<EditText>(R.id.captchaInputEdit)!!.setText(answer)
        dialog.findViewById<View>(R.id.post)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun captchaIsAskedUntilItsAnswerIsSentBack() {
        val user = server.data.users.first { it.captchaAnswer != null }
        login.signIn(user.login, user.password)
        answerCaptcha("wrong", null)
        // A wrong answer gets a new captcha from the stand-in, and a new dialog.
        answerCaptcha(user.captchaAnswer!!, ShadowDialog.getLatestDialog())
        login.assertSignedIn()
    }
}
