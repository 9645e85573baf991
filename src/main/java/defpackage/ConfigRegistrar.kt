/*
 * Task that registers a lambda building configs through buildConfigs each time it runs.
 */
package defpackage

@Registers(TemplateTask::class)
class ConfigRegistrar : TemplateTask() {

    private fun configs() = buildConfigs()

    override fun execute() {
        ScreenProviderCollector.register { configs() }
    }
}
