/*
 * Extension that forwards to registerDefaultNetworkCallback, a platform method that exists only
 * from API 24.
 */
package defpackage

import android.net.ConnectivityManager
import androidx.annotation.RequiresApi

@RequiresApi(24)
fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
