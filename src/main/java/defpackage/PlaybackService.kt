/*
 * A Service that is also a LifecycleOwner. Each callback notifies the ServiceLifecycleDispatcher
 * before calling super, so lifecycle observers get create, start and destroy events in step with
 * the service.
 */
package defpackage

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

open class PlaybackService : Service(), LifecycleOwner {
    private val lifecycleRegistry = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry.lifecycle

    /**
     * Binding is refused by returning null, yet the dispatcher still records a start event.
     */
    override fun onBind(intent: Intent): IBinder? {
        lifecycleRegistry.onServicePreSuperOnBind()
        return null
    }

    override fun onCreate() {
        lifecycleRegistry.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onDestroy() {
        lifecycleRegistry.onServicePreSuperOnDestroy()
        super.onDestroy()
    }

    override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    /**
     * No dispatcher call here; the default onStartCommand calls onStart, which does the dispatch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }
}
