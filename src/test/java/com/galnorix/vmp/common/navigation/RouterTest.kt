package com.galnorix.vmp.common.navigation

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galnorix.vmp.R
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouterTest {

    class Page(val name: String) : Direction

    class PageFragment : Fragment()

    private val opened = mutableListOf<Fragment>()
    private lateinit var activity: AppCompatActivity
    private val router get() = RoutingComponentHolder.router

    @Before
    fun setUp() {
        // a feature registers its screens, as its initializer does at the start
        ScreenProviderCollector.registerScreenProviders {
            mapOf(Page::class to DataScreenAdapter<Page> { page -> fragmentScreen(page.name) { PageFragment() } })
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get()
        activity.setTheme(R.style.AppTheme)
        activity.setContentView(FrameLayout(activity).apply { id = CONTAINER })
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(
            activity, ActivityLaunchersRegistry(), CONTAINER, onNewScreenOpen = { opened += it }, openAppDrawer = {},
        )
    }

    private fun top(): String? {
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentById(CONTAINER)?.tag
    }

    @Test
    fun directionsOpenTheirScreensAndBackGoesDownTheStack() {
        // each tap comes after the last transaction has run
        for (page in listOf("catalog", "library", "library")) {
            router.navigateTo(Page(page))
            top()
        }
        assertEquals("library", top())
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        assertTrue(opened.isNotEmpty())

        router.navigateTo(Page("radio"))
        top()
        router.goBack()
        assertEquals("library", top())

        router.navigateTo(Page("settings"))
        top()
        router.backToRoot()
        assertEquals("catalog", top())
    }

    @Test
    fun aNewRootChainReplacesTheBackStack() {
        for (page in listOf("catalog", "library")) {
            router.navigateTo(Page(page))
            top()
        }
        router.navigateToFragments(listOf(Page("radio"), Page("settings")))
        assertEquals("settings", top())
        assertEquals(2, activity.supportFragmentManager.backStackEntryCount)
        router.goBack()
        assertEquals("radio", top())
    }

    @Test
    fun alertDialogAndSnackbarShowTheirTexts() {
        var actions = 0
        router.showAlertDialog(
            title = TextResource.ofText("Update"),
            message = TextResource.ofText("A new version is out"),
            action = TextResource.ofText("Install"),
            secondAction = TextResource.ofText("Later"),
            onAction = { actions++ },
        )
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("A new version is out", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, actions)

        router.showSnackbar(TextResource.ofText("No connection"))
        ShadowLooper.idleMainLooper()
        val shown = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("No connection", shown!!.text.toString())
    }

    private companion object {
        const val CONTAINER = 0x7f0a7777
    }
}
