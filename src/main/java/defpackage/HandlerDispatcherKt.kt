/*
 * Resumes a cancellable continuation with the time of the next main-thread Choreographer frame,
 * building async main-looper handlers where needed. awaitFrame moves the work to the main thread,
 * scheduleFrame caches the Choreographer in a volatile field and posts a frame callback, and that
 * callback hands the frame timestamp to resumeAtFrame with the main dispatcher.
 */
package defpackage

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

@JvmField
@Deprecated(message = "Use Dispatchers.Main instead", level = DeprecationLevel.HIDDEN)
val mainDispatcher: HandlerDispatcher? = runCatching {
    HandlerContext(Looper.getMainLooper().asHandler(async = true))
}.getOrNull()

fun Looper.asHandler(async: Boolean): Handler {
    if (!async) {
        return Handler(this)
    }

    // On API 28 and later the static createAsync factory is called by reflection, so invoke gets a
    // null receiver.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    }

    val constructor: Constructor<Handler>
    try {
        // Older releases are probed for a constructor taking a looper, a callback and an async
        // flag.
        constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
    } catch (ignored: NoSuchMethodException) {
        // Constructor absent. Fall back to non-async constructor.
        return Handler(this)
    }
    return constructor.newInstance(this, null, true)
}

@Volatile
private var choreographer: Choreographer? = null

public fun CancellableContinuation<Long>.awaitFrame() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        scheduleFrame()
    } else {
        Looper.getMainLooper().asHandler(async = true).post { scheduleFrame() }
    }
}

fun CancellableContinuation<Long>.scheduleFrame() {
    // Runs on the main thread, so the main looper's Choreographer is cached and reused by every
    // later call.
    val choreographer = choreographer
            ?: Choreographer.getInstance()!!.also { choreographer = it }
    choreographer.postFrame(this)
}

fun Choreographer.postFrame(cont: CancellableContinuation<Long>) {
    postFrameCallback { cont.resumeOnFrame(it) }
}

fun CancellableContinuation<Long>.resumeOnFrame(frameTimeNanos: Long) {
    resumeAtFrame(CoroutineDispatchers.main, frameTimeNanos)
}
