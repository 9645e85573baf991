/*
 * Collects a flow only while the owner's lifecycle is at least the given state, which defaults to
 * STARTED.
 */
package com.galnorix.vmp.common.ui.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    collector: FlowCollector<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
) {
    lifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the lifecycle drops below state and starts a
        // fresh collect when it returns, so cold flows restart from the beginning.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            collect(collector)
        }
    }
}
