/*
 * Exposes app-wide dependencies. The repository, JSON and settings store defaults fetch from
 * global holders. The default implementation resolves context and providers the same way and
 * builds its media order provider once. That provider gets the settings store and a function that
 * calls json().
 */
package defpackage

import android.content.Context

interface AppComponent {
    val context: Context
    fun localMediaRepository(): LocalMediaRepository = LocalMediaComponentHolder.get().localMediaRepository()
    fun localMediaOrderProvider(): LocalMediaOrderProvider
    fun json(): Json = JsonComponentHolder.get().json()
    fun appStateProvider(): AppStateProvider
    fun fileSystemProvider(): FileSystemProvider
    fun settingsStore(): SettingsStore<StoredSettings> = StateTypeAdapter.get().appStateProvider().settingsStore()

    class DefaultAppComponent : AppComponent {
        // Built on first use and then kept, so every call to localMediaOrderProvider() returns
        // this same instance.
        private val localMediaOrderProvider: LocalMediaOrderProvider by lazy {
            LocalMediaOrderProviderImpl(settingsStore(), json = { json() })
        }

        override val context get() = InfinityAdapterHolder.get().appContext()
        override fun localMediaOrderProvider() = localMediaOrderProvider
        override fun appStateProvider() = StateTypeAdapter.get().appStateProvider()
        override fun fileSystemProvider() = StateTypeAdapter.get().fileSystemProvider()
    }
}
