package com.galnorix.vmp.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.config.ConfigServer

/** On the app as its start (TestApp, App.onCreate) joins it: puts the main config on the config host stand-in and opens a host activity. */
object SettingsTestSupport {

    fun mainConfig(proxies: String = "", appVersion: String = version(1, "1.0", "http://127.0.0.1:9/none.apk")) =
        """{"appVersion":$appVersion,"ad":{"delay":0,"frequency":0,"networks":[]},"proxy":{"endpoints":[$proxies]}}"""

    fun version(code: Int, name: String, fileUrl: String) =
        """{"versionCode":$code,"versionName":"$name","shortMessage":{"en":"Version $name is out"},"fullMessage":{"en":"What changed in $name"},"fileUrl":"$fileUrl","manualUrl":"http://127.0.0.1:9/manual","forceUpdate":false}"""

    fun endpoint(name: String, port: Int) = """{"name":{"en":"$name"},"host":"127.0.0.1","port":$port}"""

    fun start(config: String): AppCompatActivity {
        ConfigServer.start().configs["main_config"] = config
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})
        return activity
    }

    /** Lets the main looper and background work run until [done] holds (60 s at most). */
    fun idleUntil(timeoutMs: Long = 60_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    fun findText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row that holds [text]. */
    fun row(root: View, text: String): View {
        var view: View = findText(root, text)!!
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        return view
    }

    /** Clicks the list row that holds [text]. */
    fun clickRow(root: View, text: String) {
        row(root, text).performClick()
    }

    fun layout(view: View, exact: Boolean = false) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 480, view.measuredHeight)
    }
}
