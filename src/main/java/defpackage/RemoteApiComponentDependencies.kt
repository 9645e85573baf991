/*
 * Wraps app and device info, a hash source and a preferences DataStore into one LinkableItem,
 * whose storage reads and writes through this class's dataStore.
 */
package defpackage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import java.util.Locale

class RemoteApiComponentDependencies(
    internal val dataStore: DataStore<Preferences>,
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val hashGenerator: ComponentDependencies.HashGenerator,
) : ThumbnailProvider {
    private val linkable =
        object : LinkableItem {
            // Version and model are turned into strings once, at construction, while hash and
            // language are fetched anew on each call.
            private val appVersion = appInfo.version.toString()
            private val deviceModel = deviceInfo.model.toString()
            // Gets the outer instance, through which it reaches dataStore.
            private val storageProvider = StorageProvider(this@RemoteApiComponentDependencies)

            override fun model(): String = deviceModel

            override fun storage(): UiImage = storageProvider

            override fun hash(): String = hashGenerator.hash()

            override fun version(): String = appVersion

            override fun language(): String = Locale.getDefault().language
        }

    override fun linkableItem(): LinkableItem = linkable
}
