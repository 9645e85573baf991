/*
 * When the task executes, it registers a block supplying screenAdapters() with
 * ScreenProviderCollector. The class is exposed as a TemplateTask service.
 */
package defpackage

@ServiceProvider(TemplateTask::class)
class ConfigInitializer : TemplateTask() {

    override fun execute() {
        ScreenProviderCollector.register {
            screenAdapters()
        }
    }
}
