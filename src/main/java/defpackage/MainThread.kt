/*
 * Throws IllegalStateException unless the calling thread's looper is the main looper. The second
 * overload appends the given reason to the message.
 */
package defpackage

import android.os.Looper

fun ensureMainThread() {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread")
    }
}

fun ensureMainThread(reason: String) {
    if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("The method must be called on the main thread. Reason: $reason.")
    }
}
