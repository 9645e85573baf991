/*
 * Exposes the ad source as a component that a component holder can supply.
 */
package defpackage

interface AdsComponent : Component3 {
    val adsSource: AdsSource
}
