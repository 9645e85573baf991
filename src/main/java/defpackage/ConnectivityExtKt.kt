/*
 * Thin ConnectivityManager and NetworkCapabilities wrappers that forward directly to the platform
 * calls; the file-level annotation restricts all of them to API level 21 and above.
 */
@file:RequiresApi(21)

package defpackage

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.RequiresApi

fun ConnectivityManager.networkCapabilitiesOf(network: Network) = getNetworkCapabilities(network)

fun NetworkCapabilities.hasCapabilityOf(capability: Int) = hasCapability(capability)

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
