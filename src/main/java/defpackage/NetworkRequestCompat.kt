/*
 * Wraps an untyped value and exposes it as an Android NetworkRequest by casting on read.
 */
package defpackage

import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi

data class NetworkRequestCompat(val wrapped: Any? = null) {

    /**
     * The cast throws ClassCastException if wrapped holds anything but a NetworkRequest or null.
     */
    @get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    val networkRequest: NetworkRequest?
        get() = wrapped as NetworkRequest?

    companion object {
        val TAG: String = LogTags.tagWithPrefix("NetworkRequestCompat")
    }
}
