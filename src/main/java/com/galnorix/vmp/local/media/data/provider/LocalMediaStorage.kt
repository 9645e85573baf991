package com.galnorix.vmp.local.media.data.provider

import kotlinx.coroutines.flow.Flow

/**
 * Exposes local media storage changes as a stream of LocalStoreChange events.
 */
interface LocalMediaStorage {
  /**
   * Observe changes in local storage
   */
  fun observeChanges(): Flow<LocalStoreChange>
}
