/*
 * Builds the ad source once, at construction, from a Yandex and an internal ad network plus the ad
 * config use case, and reads its dependencies by delegation.
 */
package defpackage

interface AdsModule : AdsComponent {
    class Impl(private val dependencies: AdsDependencies) : AdsModule, AdsDependencies by dependencies {
        override val adsSource: AdsSource = AdsSourceImpl(
            adNetworks = setOf(YandexAdNetwork(context, service()), InternalAdNetwork(context)) as Set<AdNetwork<AdConfig.Network.Slot>>,
            adConfigUseCase = adConfigUseCase()
        )
    }
}
