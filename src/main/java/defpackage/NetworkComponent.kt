/*
 * Declares the dependencies, including a ConnectivityManager, that an implementation must expose
 * beyond those of Component3.
 */
package defpackage

import android.net.ConnectivityManager

interface NetworkComponent : Component3 {
    val dataSource: DataSource
    val sdkCheck: SdkCheck2
    val vibration: VibrationCallbacks
    val locationPrecision: LocationPrecision
    val connectivity: ConnectivityManager
    val storageProvider: StorageProvider
}
