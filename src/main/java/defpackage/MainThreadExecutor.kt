/*
 * Runs tasks on the Android main thread, directly when already there, otherwise posted through a
 * main-looper handler.
 */
package defpackage

import android.os.Handler
import android.os.Looper

public class MainThreadExecutor : TaskExecutor {

    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun execute(task: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke()
        } else {
            handler.post { task.invoke() }
        }
    }
}
