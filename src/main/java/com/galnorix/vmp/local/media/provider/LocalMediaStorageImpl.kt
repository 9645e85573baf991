/*
 * One shared object publishes local store changes and hands them out as a read-only flow: writers
 * call notifyChange, observers collect observeChanges.
 */
package com.galnorix.vmp.local.media.provider

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.local.media.data.provider.LocalMediaStorage
import com.galnorix.vmp.local.media.data.provider.LocalStoreChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal object LocalMediaStorageImpl : LocalMediaStorage, LocalMediaChangesNotifier {
    /**
     * With no replay or buffer, changes emitted while nobody collects are lost, and emit waits for
     * all current collectors.
     */
    private val mutableChanges = MutableSharedFlow<LocalStoreChange>()

    private val changes = mutableChanges.asSharedFlow()

    override fun notifyChange(change: LocalStoreChange) {
        // Launching the emit lets callers notify without suspending.
        ApplicationScope.launch { mutableChanges.emit(change) }
    }

    override fun observeChanges(): Flow<LocalStoreChange> = changes
}
