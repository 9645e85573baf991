/*
 * Returns the ViewStateHolder from the current coroutine context, or a no-op fallback.
 */
package defpackage

import kotlinx.coroutines.currentCoroutineContext

suspend fun currentViewStateHolder(): ViewStateHolder = currentCoroutineContext()[ViewStateHolder.Key] ?: NoOpViewStateHolder
