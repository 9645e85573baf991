/*
 * Supplies the app context and media file store, fetched from their component holders on every
 * property read.
 */
package defpackage

import android.content.Context

interface AppContextProvider {

    val content: Context
        get() = CoreComponent.get().context

    val mediaFileStore: MediaFileStore
        get() = MediaFileStoreComponent.get().mediaFileStore

    class Default : AppContextProvider
}
