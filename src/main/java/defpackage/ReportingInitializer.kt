package defpackage

/**
 * Initializer that registers the screen adapters provider.
 */
@ServiceProvider(TemplateTask::class)
public class ReportingInitializer : TemplateTask() {

    override fun initialize() {
        // Registers the function reference, not a list computed now.
        ScreenProviderCollector.register(::screenAdapters)
    }
}
