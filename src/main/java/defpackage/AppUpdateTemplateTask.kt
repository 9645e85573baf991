/*
 * Registers the update screens with ScreenProviderCollector when this TemplateTask runs, with
 * AutoRegister marking it for registration.
 */
package defpackage

@AutoRegister(TemplateTask::class)
class AppUpdateTemplateTask : TemplateTask() {
    override fun register() {
        // register screens
        ScreenProviderCollector.register { screens }
    }
}
