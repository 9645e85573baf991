/*
 * Extension property returning the connectivity manager's active network; it needs API level 23.
 */
@file:RequiresApi(23)

package defpackage

import android.net.ConnectivityManager
import android.net.Network
import androidx.annotation.RequiresApi

val ConnectivityManager.currentNetwork: Network? inline get() =
  activeNetwork
