/*
 * Builds the ads component from default dependencies and a module, and takes adsSource from the
 * module.
 */
package defpackage

class AdsComponentImpl(
    private val dependencies: AdsDependencies = AdsDependencies.Impl(),
    private val module: AdsModule = AdsModule.Impl(dependencies)
) : AdsComponent {
    override val adsSource: AdsSource
        get() = module.adsSource
}
