package defpackage

/**
 * State of the network connectivity.
 *
 * @property isConnected whether the network is connected.
 * @property isValidated whether the network is validated.
 * @property isMetered whether the network is metered.
 * @property isNotRoaming whether the network is not roaming.
 * */
data class NetworkState(
    val isConnected: Boolean,
    val isValidated: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
