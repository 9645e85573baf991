package defpackage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in the [lifecycleOwner]'s scope that collects this flow into [collector]
 * each time the lifecycle is at least in [state], and stops collecting when it falls below it.
 */
fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    collector: FlowCollector<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the lifecycle drops below state and starts a
        // new collect each time it reaches state again, so the flow may be collected many times.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            collect(collector)
        }
    }
}
