package com.galnorix.vmp.local.media.provider

import com.galnorix.vmp.local.media.data.provider.LocalStoreChange

/**
 * NotifierInterface for tracking changes to local media
 */
internal interface LocalMediaChangesNotifier {
    /**
     * Not suspending, so callers never wait for observers to receive the change.
     */
    fun notifyChange(change: LocalStoreChange)
}
