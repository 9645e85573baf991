package com.galnorix.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope

/**
 * Define scope and code body of coroutine
 *
 * @property scope defines context
 * @property coroutineAction body of coroutine, called suspend
 * @property coroutineFinally final action of coroutine
 */
data class CoroutineUnit(
    val scope: CoroutineScope,
    val coroutineAction: suspend CoroutineScope.() -> Unit,
    val coroutineFinally: () -> Unit = { },
)
