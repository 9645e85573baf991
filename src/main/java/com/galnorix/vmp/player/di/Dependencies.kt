/*
 * Default sources for the player module's context, Json and preferences DataStore, each fetched
 * from a shared component holder on every read rather than cached.
 */
package com.galnorix.vmp.player.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.galnorix.vmp.common.serialization.di.JsonComponentHolder
import com.galnorix.vmp.common.system.di.ContextComponent
import com.galnorix.vmp.common.system.di.ContextComponentHolder
import com.galnorix.vmp.common.system.di.FileSystemComponent
import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import kotlinx.serialization.json.Json

internal sealed interface Dependencies {

    /**
     * Casts the holder's component, so a component that is not a ContextComponent throws
     * ClassCastException here; Impl overrides nothing and uses these getters.
     */
    val context: Context
        get() = (ContextComponentHolder.instance.getComponent() as ContextComponent).context

    val json: Json
        get() = JsonComponentHolder.instance.component.getJson()

    val dataStore: DataStore<Preferences>
        get() = (FileSystemComponentHolder.instance.getComponent() as FileSystemComponent).dataStoreProvider.dataStore

    class Impl : Dependencies

}
