/*
 * Starts block in viewModelScope, which is cancelled when the view model is cleared, and returns
 * its Job.
 */
package defpackage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun CloseableViewModel.launchInViewModelScope(
  `block`: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch(block = block)
