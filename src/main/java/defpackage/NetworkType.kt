package defpackage

import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Network properties that a request may require.
 */
enum class NetworkType {
    /**
     * This request does not require network connectivity.
     */
    NOT_REQUIRED,

    /**
     * This request requires network connectivity.
     */
    CONNECTED,

    /**
     * This request requires an unmetered network connection.
     */
    UNMETERED,

    /**
     * This request requires a non roaming network connection.
     */
    NOT_ROAMING,

    /**
     * This request requires a metered network connection.
     */
    METERED,

    /**
     * This request requires a temporarily unmetered network connection.
     *
     * This is only available on API 30 and higher.
     *
     */
    @RequiresApi(Build.VERSION_CODES.R)
    TEMPORARILY_UNMETERED,
}
