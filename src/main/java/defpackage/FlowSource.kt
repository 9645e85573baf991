/*
 * Exposes a Flow of StorageEvent values for callers to collect.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

interface FlowSource {

    val events: Flow<StorageEvent>

}
