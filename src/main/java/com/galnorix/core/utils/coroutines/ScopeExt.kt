/*
 * Runs the block on Dispatchers.IO, suspending the caller until the block returns its value.
 */
package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T) = withContext(Dispatchers.IO, block)
