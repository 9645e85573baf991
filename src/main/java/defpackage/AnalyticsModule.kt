/*
 * Implements ExtendedSink by handing lifecycleComponent calls to a RadioIntegrationModule, built
 * by default from ProviderHost.Default.
 */
package defpackage

internal class AnalyticsModule(
    dependencies: ProviderHost = ProviderHost.Default(),
    private val module: RadioIntegrationModule = RadioIntegrationModule.Default(dependencies)
) : ExtendedSink {

    override fun lifecycleComponent(): androidx.lifecycle.awhape.adullamite = module.lifecycleComponent()
}
