/*
 * Implements the internal component by forwarding each property getter to the module on every
 * read, so any laziness or reuse of objects lives in the module.
 */
package com.galnorix.vmp.local.media.di

/**
 * dependencies is used only to build the default module; when a module is passed in, that module
 * alone supplies every value.
 */
internal class LocalMediaComponentImpl(
    dependencies: LocalMediaProviderComponentDependencies =
        LocalMediaProviderComponentDependencies.Impl(),
    private val module: LocalMediaComponentModule = LocalMediaComponentModule.Impl(dependencies),
) : LocalMediaComponentInternal {

    override val internalSaver get() = module.internalSaver
    override val externalSaver get() = module.externalSaver
    override val mediaDownloader get() = module.mediaDownloader
    override val storageManager get() = module.storageManager
    override val mediaProvider get() = module.mediaProvider
    override val settingsManager get() = module.settingsManager
    override val downloadManager get() = module.downloadManager
    override val cachePlayedSettingsFacade get() = module.cachePlayedSettingsFacade
    override val mediaStorage get() = module.mediaStorage
    override val settingsManagerInternal get() = module.settingsManagerInternal
}
