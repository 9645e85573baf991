package com.galnorix.vmp.common.database.ext

import app.cash.sqldelight.Query
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Re-emits the result rows on each query change, mapped on dispatcher (IO by default).
 */
public fun <T : Any> Query<T>.asFlow(dispatcher: CoroutineDispatcher = Dispatchers.IO): Flow<List<T>> =
    asFlow().mapToList(dispatcher)
