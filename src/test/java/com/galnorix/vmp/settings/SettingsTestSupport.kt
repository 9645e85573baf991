package com.galnorix.vmp.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.common.appinfo.api.AppInfo
import com.galnorix.vmp.common.modules.bind.binder.CommonModuleBinder
import com.galnorix.vmp.common.modules.bind.binder.CommonModulesDependencies
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.common.startup.BaseInitializer
import java.util.ServiceLoader
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.config.ConfigServer

/** Binds the common modules, puts the main config on the config host stand-in, runs the initializers and opens a host activity. */
object SettingsTestSupport {

    fun mainConfig(proxies: String = "", appVersion: String = version(1, "1.0", "http://127.0.0.1:9/none.apk")) =
        """{"appVersion":$appVersion,"ad":{"delay":0,"frequency":0,"networks":[]},"proxy":{"endpoints":[$proxies]}}"""

    fun version(code: Int, name: String, fileUrl: String) =
        """{"versionCode":$code,"versionName":"$name","shortMessage":{"en":"Version $name is out"},"fullMessage":{"en":"What changed in $name"},"fileUrl":"$fileUrl","manualUrl":"http://127.0.0.1:9/manual","forceUpdate":false}"""

    fun endpoint(name: String, port: Int) = """{"name":{"en":"$name"},"host":"127.0.0.1","port":$port}"""

    fun start(config: String): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        ConfigServer.start().configs["main_config"] = config
        CommonModuleBinder.initializerCommonModules(object : CommonModulesDependencies {
            override val context: Context = app
            override val appInfo = object : AppInfo { override val versionName = "1.0"; override val versionCode = 86 }
            override fun hasUserAccess(userId: String) = true
            override val remoteApiHashGenerator = object : CommonModulesDependencies.RemoteApiHashGenerator {
                override fun generateHash() = "settings-test"
            }
        })
        ServiceLoader.load(BaseInitializer::class.java).forEach { runCatching { it.run() } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})
        return activity
    }

    /** Lets the main looper and background work run until [done] holds (10 s at most). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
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

    /** Clicks the list row that holds [text]. */
    fun clickRow(root: View, text: String) {
        var view: View = findText(root, text)!!
        while (view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        view.performClick()
    }

    fun layout(view: View, exact: Boolean = false) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, if (exact) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 480, view.measuredHeight)
    }
}
