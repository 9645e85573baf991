/*
 * Broadcasts local storage change events to collectors of flow; notifyChange emits each event from
 * a GlobalScope coroutine, so callers never suspend or wait for delivery.
 */
package defpackage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object LocalMediaStorage : LocalMediaChangesNotifier, FlowSource {
  /**
   * Created with no replay and no extra buffer, so an event emitted while nobody collects is
   * dropped.
   */
  private val changes = MutableSharedFlow<StorageEvent>()
  override val flow: Flow<StorageEvent> = changes.asSharedFlow()

  override fun notifyChange(change: StorageEvent) {
    GlobalScope.launch { changes.emit(change) }
  }
}
