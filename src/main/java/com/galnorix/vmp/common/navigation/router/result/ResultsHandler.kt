package com.galnorix.vmp.common.navigation.router.result

/**
 * Results handler is used to move results between different stateholders.
 */
interface ResultsHandler {
    /**
     * Delivers [result] for [key].
     */
    fun deliverResult(key: String, result: Any)

    /**
     * Registers [scope] to receive results.
     */
    fun registerScope(scope: ResultScope)

    /**
     * The delegate passes true when the owner's activity is finishing.
     */
    fun unregisterScope(scope: ResultScope, shouldClearPendingResults: Boolean)
}
