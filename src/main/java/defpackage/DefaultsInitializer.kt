/*
 * Registers, during configure, a provider that returns VkGroupDetailsScreenAdapter's details map
 * to ScreenProviderCollector.
 */
package defpackage

@Registered(TemplateTask::class)
public class DefaultsInitializer : TemplateTask() {
    private fun defaults(): Map<*, *> {
        return VkGroupDetailsScreenAdapter.getDetails()
    }

    override fun configure() {
        ScreenProviderCollector.register(::defaults)
    }
}
