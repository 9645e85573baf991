package defpackage

import android.os.Build

/**
 * A [ConstraintController] for unmetered network constraints.
 */
class NetworkUnmeteredConstraint(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * The fixed id this controller reports for its constraint.
     */
    override val constraintId: Int = 7

    /**
     * Applies to work requiring UNMETERED, and also to TEMPORARILY_UNMETERED on API 30 and later.
     */
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType == NetworkType.UNMETERED ||
            (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Needs to check if on metered network or not, before checking if the network is
        // validated. An internet connection validated on a mobile network would not be valid on an
        // UNMETERED network constraint.
        return !value.isConnected || value.isMetered
    }
}
