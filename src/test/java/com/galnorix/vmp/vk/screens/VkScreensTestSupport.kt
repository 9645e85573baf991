package com.galnorix.vmp.vk.screens

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.R
import com.galnorix.vmp.Screens
import com.galnorix.vmp.common.navigation.api.ScreenProviderCollector
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.ScreenProvider
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistryOwner
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.vk.VkStubServer

/** From the app's start (TestApp) with the VK stand-in up, signed in as the seed's first user, with a host activity the router navigates in. */
object VkScreensTestSupport {
    lateinit var server: VkStubServer
    lateinit var activity: AppCompatActivity
    private var host: org.robolectric.android.controller.ActivityController<HostActivity>? = null

    /** A host as MvvmActivity is: it keeps the activity result launchers its screens register. */
    class HostActivity : AppCompatActivity(), ActivityLaunchersRegistryOwner {
        override val launchersRegistry = ActivityLaunchersRegistry()
    }

    fun start() {
        server = VkStubServer.start()
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        runBlocking {
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        // The last test's host goes first, as leaving an activity does: its screens give up the result keys they hold in the app-wide results handler.
        host?.let { runCatching { it.pause().stop().destroy() } }
        host = Robolectric.buildActivity(HostActivity::class.java).setup()
        activity = host!!.get()
        activity.setTheme(R.style.AppTheme)
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, (activity as HostActivity).launchersRegistry, android.R.id.content, {}, {})
    }

    /** Opens [direction] as the router does: its screen from the registered screen adapters, shown by the navigator. */
    fun open(direction: Direction) =
        NavigatorProvider.navigator.navigateTo(ScreenProvider.Impl(ScreenProviderCollector.collectScreenAdapters()).findScreen(direction))

    fun root(): View = activity.findViewById<View>(android.R.id.content)!!

    /** Lets the main looper and background work run until [done] holds (60 s at most). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    fun shows(vararg texts: String) = Screens.texts(root()).let { shown -> texts.all { t -> shown.any { t in it } } }

    /** Clicks the list row holding [text]. */
    fun clickRow(text: String) {
        var view = findText(root(), text)!!
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        view.performClick()
    }

    /** The class name of the screen on top (the last fragment that is no dialog). */
    fun topScreen(): String? = activity.supportFragmentManager.fragments.lastOrNull { it !is androidx.fragment.app.DialogFragment }?.javaClass?.simpleName

    /** Clicks the "show all" button of the content block titled [title]; fails where the block offers none. */
    fun clickShowAll(title: String) {
        val block = findText(root(), title)!!.parent as View
        val showAll = block.findViewById<View>(R.id.content_block_action)!!
        check(showAll.visibility == View.VISIBLE) { "the block '$title' offers no show all" }
        showAll.performClick()
    }

    /** The shown view under [view] whose text is [text]. */
    fun findShown(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text && view.isShown) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findShown(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Clicks the shown view under [root] with [text], or its nearest clickable parent. */
    fun click(root: View, text: String) {
        var view: View = findShown(root, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
    }

    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
