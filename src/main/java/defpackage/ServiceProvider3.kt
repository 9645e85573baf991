/*
 * Default methods fetch each API from its module or component holder at call time rather than
 * storing it; Default is an implementation that keeps them unchanged.
 */
package defpackage

internal interface ServiceProvider {
    fun coreApi() = CoreModule.instance.coreApi()

    fun networkApi() = NetworkComponentHolder.holder.get().networkApi()

    fun uiApi() = UiModule.instance.uiApi()

    fun storageApi() = StorageComponentHolder.holder.get().storageApi()

    fun playerApi() = PlayerComponentHolder.holder.get().playerApi()

    fun playlistApi() = PlayerComponentHolder.holder.get().playlistApi()

    fun settingsApi() = SettingsComponentHolder.holder.get().settingsApi()

    class Default : ServiceProvider
}
