/*
 * Loads ad slots of type S; interstitials fail unless overridden.
 */
package defpackage

interface AdLoader<S> {
    suspend fun loadAd(slot: S): AdResult<LoadedAd.Interstitial> = AdResult.Failure()

    suspend fun loadNativeAd(slot: S): AdResult<LoadedAd.Native>
}
