/*
 * Template task that, when run, hands the registry's screen providers to the collector.
 */
package defpackage

@RegisteredService(TemplateTask::class)
class ModuleRegistrar : TemplateTask() {

    override fun execute() {
        ScreenProviderCollector.collect { ScreenProviderRegistry.providers() }
    }
}
