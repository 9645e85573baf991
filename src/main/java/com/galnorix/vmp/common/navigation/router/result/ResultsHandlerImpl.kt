package com.galnorix.vmp.common.navigation.router.result

import com.galnorix.core.utils.OptionalValue
import com.galnorix.core.utils.getOrNull
import java.util.LinkedList

/**
 * Default [ResultsHandler] impl. that stores results and handle registered scopes.
 * If results appear while scope is inactive (in background), it will be stored
 * and delivered when suitable scope becomes active
 *
 * @property debuggable controls debug features of this handler. Currently it controls
 * whether exception should be thrown when there are any conflicts with registered scopes
 */
class ResultsHandlerImpl(
    private val debuggable: Boolean
) : ResultsHandler {

    /**
     * Keyed by ResultKey.key, so a newer result for the same key replaces one that is still
     * pending.
     */
    private val pendingResults: MutableMap<String, Any> = mutableMapOf()
    /**
     * Delivery walks this list from the start, so earlier registered scopes get the first chance
     * at a result.
     */
    private val activeScopes: MutableList<ResultScope> = LinkedList()

    /**
     * Lambda that is used to observe state changes of registered scopes. When scope becomes active
     * we must check if there are any pending results for active scopes
     */
    private val stateObserver: (isActive: Boolean, scope: ResultScope) -> Unit = { isActive, _ ->
        if (isActive) deliverPendingResults()
    }

    override fun deliverResult(key: String, result: Any) {
        // Stored first so that if no resumed scope accepts it, it stays pending until a scope
        // becomes active.
        pendingResults += key to result

        deliverPendingResults()
    }

    override fun registerScope(scope: ResultScope) {
        scope.addStateObserver(stateObserver)

        addActiveScope(scope)
    }

    override fun unregisterScope(scope: ResultScope, shouldClearPendingResults: Boolean) {
        scope.removeStateObserver(stateObserver)
        // Removed before the key scan below so this scope's own keys do not count as still
        // awaited.
        activeScopes -= scope

        // We should remove all scope pending results that are not awaited by other active scopes
        if (shouldClearPendingResults) {
            val scopeResultKeys = scope.resultEntries.keys

            val awaitedKeys = activeScopes.flatMap { it.resultEntries.keys }

            scopeResultKeys.forEach { key ->
                if (key !in awaitedKeys) {
                    pendingResults -= key.key
                }
            }
        }
    }

    /**
     * When a new result arrives or any registered scope becomes active,
     * we must try to deliver pending results to the first resumed scope that accepts them
     */
    private fun deliverPendingResults() {
        for (scope in activeScopes) {
            // Stops at the first scope whose delivery returned true; any remaining results wait
            // for the next trigger.
            if (scope.resumed && deliverScopeResults(scope)) break
        }
    }

    private fun addActiveScope(scope: ResultScope) {
        // Only other resumed scopes are checked, so a paused scope never causes a duplicate or
        // conflict error.
        val activeScopes = activeScopes.filter { it != scope && it.resumed }
        val duplicatedScope = findEquivalentScope(scope, activeScopes)
        val conflictingKey = findConflictingKey(scope, activeScopes)

        when {
            duplicatedScope != null -> {
                reportError(IllegalStateException("You try to register already registered scope for ${scope.ownerClass!!.simpleName} with same result keys ${scope.resultEntries.keys}"))
                // Replaced in place so the new scope keeps the old one's position and delivery
                // priority.
                this.activeScopes[this.activeScopes.indexOf(duplicatedScope)] = scope
            }

            conflictingKey != null -> {
                reportError(IllegalStateException("Key $conflictingKey is already registered in active scope. You should use an unique key for different result callbacks"))
                // When not debuggable, the scope is still added after the error is logged.
                this.activeScopes += scope
            }

            else -> {
                this.activeScopes += scope
            }
        }

    }

    private fun findEquivalentScope(
        scope: ResultScope,
        activeScopes: List<ResultScope>
    ): ResultScope? {
        return activeScopes.find {
            it.ownerClass == scope.ownerClass && it.resultEntries.keys == scope.resultEntries.keys
        }
    }

    private fun findConflictingKey(scope: ResultScope, activeScopes: List<ResultScope>): String? {
        return scope.resultEntries.keys.firstOrNull { rk ->
            activeScopes.flatMap { s -> s.resultEntries.keys.map { it.key } }.any { sk -> rk.key == sk }
        }?.key
    }

    // Returns whether the result of the last entry with a pending result was delivered
    private fun deliverScopeResults(scope: ResultScope): Boolean {
        var delivered = false
        for ((resultKey, callback) in scope.resultEntries) {
            val result = pendingResults[resultKey.key] ?: continue
            @Suppress("UNCHECKED_CAST")
            delivered = if (result is OptionalValue<*>)
                deliverOptionalResult(
                    resultKey,
                    result as OptionalValue<Any>,
                    resultKey.resultClass,
                    resultKey.allowEmpty,
                    callback
                )
            else
                deliverResult(resultKey, result, resultKey.resultClass, callback)
        }
        return delivered
    }

    private fun deliverOptionalResult(
        resultKey: ResultScope.ResultKey,
        result: OptionalValue<Any>,
        requiredResultClass: Class<*>,
        allowEmpty: Boolean,
        callback: (Nothing) -> Unit
    ): Boolean {
        val value = result.getOrNull()
        // An empty optional is delivered as null only when allowEmpty is set; otherwise it stays
        // pending.
        val accepted = if (value == null) allowEmpty else isAssignableType(value::class.java, requiredResultClass)
        if (!accepted) return false
        // Removed before the callback runs, so a result the callback posts under the same key is
        // not wiped afterwards.
        pendingResults -= resultKey.key

        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Unit).invoke(value)

        return true
    }

    private fun deliverResult(
        resultKey: ResultScope.ResultKey,
        result: Any,
        requiredResultClass: Class<*>,
        callback: (Nothing) -> Unit
    ): Boolean {
        // A type mismatch leaves the result pending for another scope.
        if (!isAssignableType(result::class.java, requiredResultClass)) return false
        pendingResults -= resultKey.key

        @Suppress("UNCHECKED_CAST")
        (callback as (Any) -> Unit).invoke(result)

        return true
    }

    private fun isAssignableType(resultClazz: Class<*>, type: Class<*>): Boolean {
        // Subtypes are accepted, e.g. an ArrayList result for a key whose class is List.
        return type == resultClazz || type.isAssignableFrom(resultClazz)
    }

    private fun reportError(error: Exception) {
        error.printStackTrace()
        // The stack trace is always printed; the exception is thrown only when debuggable.
        if (debuggable) throw error
    }
}
