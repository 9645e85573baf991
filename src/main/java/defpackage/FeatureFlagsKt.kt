/*
 * Reads the enabled flag from the FeatureConfig singleton on each call.
 */
package defpackage

fun isFeatureEnabled(): Boolean {
    return FeatureConfig.getInstance().isEnabled
}
