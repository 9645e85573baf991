/*
 * Controls work that needs a connected network. isConstrained blocks the work when the network is
 * down, and from SDK 26 also when it is not validated.
 */
package defpackage

import android.os.Build

class NetworkConstraintController(tracker: ConstraintTracker) : ConstraintController<NetworkState>(tracker) {
    private val requiredNetworkType: Int = 7

    /**
     * Returns the fixed code held in requiredNetworkType.
     */
    override fun reasonCode(): Int {
        return requiredNetworkType
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType() == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            !value.isConnected || !value.isValidated
        } else !value.isConnected
    }
}
