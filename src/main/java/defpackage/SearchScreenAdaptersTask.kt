/*
 * Registers a lambda that creates screen adapters with ScreenProviderCollector when the task runs.
 */
package defpackage

@TaskRegistration(TemplateTask::class)
class SearchScreenAdaptersTask : TemplateTask() {

    override fun execute() {
        ScreenProviderCollector.register { createScreenAdapters() }
    }
}
