/*
 * A TemplateTask exposed as a service; execute registers a lambda with ScreenProviderCollector, so
 * providerMap() runs only when that lambda is invoked.
 */
package defpackage

@ServiceProvider(TemplateTask::class)
class ClearCacheTask : TemplateTask(){

    private fun map()  = providerMap()

    override fun execute() {
        ScreenProviderCollector.register { map() }
    }

}
