/*
 * Registers a template task whose execute hands the screen provider collector a lambda supplying
 * the default screen-id map.
 */
package defpackage

@Registers(TemplateTask::class)
class CacheMapInitializer : TemplateTask() {
    private fun mapProvider(): Map<ScreenId, ScreenId> {
        return DefaultMaps.defaultMap()
    }

    public override fun execute() {
        ScreenProviderCollector.collect {
            mapProvider()
        }
    }
}
