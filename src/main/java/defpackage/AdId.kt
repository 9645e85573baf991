/*
 * Holds an advertising id and its limit-tracking flag, and compares, hashes and prints instances
 * by both values.
 */
package defpackage

class AdId(val adId: String, val isLimitAdTrackingEnabled: Boolean) {

    override fun equals(other: Any?) = this === other || other is AdId
            && adId == other.adId
            && isLimitAdTrackingEnabled == other.isLimitAdTrackingEnabled

    override fun hashCode() = 31 * adId.hashCode() + isLimitAdTrackingEnabled.hashCode()

    override fun toString() = "AdId: adId=$adId, isLimitAdTrackingEnabled=$isLimitAdTrackingEnabled"
}
