/*
 * Implements AppComponent4 by forwarding every accessor directly to an AppComponent3 module,
 * adding no logic or caching of its own. By default the module is built from default AppComponent5
 * dependencies. A caller may pass its own dependencies, its own module, or both. When a module is
 * passed in, the dependencies argument is not read at all, because it only feeds the default
 * module expression.
 */
package defpackage

internal class ModuleDelegate3(
    dependencies: AppComponent5 = AppComponent5.Default(),
    private val module: AppComponent3 = AppComponent3.Default(dependencies),
) : AppComponent4 {
    override fun globalRouter(): GlobalRouter = module.globalRouter()
    override fun localMediaProvider(): LocalMediaProvider = module.localMediaProvider()
    override fun flowSource(): FlowSource = module.flowSource()
    override fun mediaPath(): MediaPath = module.mediaPath()
    override fun task4(): Task4 = module.task4()
    override fun localMediaSettingsManager(): LocalMediaSettingsManager = module.localMediaSettingsManager()
    override fun playlistSource(): PlaylistSource = module.playlistSource()
    override fun storageManager(): StorageManager = module.storageManager()
    /**
     * The primary and secondary savers come from two distinct module methods, so they can be
     * different MediaSaver instances.
     */
    override fun primaryMediaSaver(): MediaSaver = module.primaryMediaSaver()
    override fun secondaryMediaSaver(): MediaSaver = module.secondaryMediaSaver()
    override fun mediaImporter(): MediaImporter = module.mediaImporter()
}
