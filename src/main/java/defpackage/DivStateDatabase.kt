/*
 * Keeps per-card state in a repository and a cache. fetch does not block: it submits two executor
 * tasks, one copying the card's path-to-state entries into an IndexedMap and one loading its root
 * state, and hands both pending Futures straight to the cache. clear empties both the repository
 * and the cache, while delete touches only the repository. executor, stateCache and repositoryLazy
 * must be assigned before use, because every access uses !! and throws NullPointerException on
 * null.
 */
package defpackage

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

@StableMarker2
internal open class DivStateDatabase : StateStorage {
    @JvmField
    var executor: ExecutorService? = null

    @JvmField
    var stateCache: StateCache? = null

    /**
     * Repository provider.
     */
    @JvmField
    var repositoryLazy: Lazy<CardRepository>? = null

    override fun getStateCache(): CardStateCache {
        return stateCache!!
    }

    open fun repository(): CardRepository {
        return repositoryLazy!!.value
    }

    // StateStorage

    override fun clear() {
        repository().clear()
        stateCache!!.clear()
    }

    override fun fetch(cardId: String) {
        // Both reads run on the executor, so callers get Futures that the cache stores before the
        // repository has answered.
        val state: Future<Map<Path, String>?> =
            executor!!.submit<Map<Path, String>> { collectPathStates(cardId) }
        val rootState: Future<String?> =
            executor!!.submit<String> { loadRootState(cardId) }
        stateCache!!.putRootState(cardId, rootState)
        stateCache!!.putState(cardId, state)
    }

    override fun delete(cardIds: MutableList<String>) {
        repository().delete(cardIds)
    }

    /**
     * Copies each repository entry's key and value into a new IndexedMap, so the result no longer
     * depends on the repository's iteration.
     */
    private fun collectPathStates(cardId: String): Map<Path, String> {
        val result = IndexedMap<Path, String>()
        for (entry in repository().pathStates(cardId)) {
            result[entry.key()] = entry.value()
        }
        return result
    }

    private fun loadRootState(cardId: String): String {
        return repository().rootState(cardId)
    }

    companion object {
        /**
         * Two days in milliseconds: 2 × 86,400,000 = 172,800,000.
         */
        val ttl: Long = TimeUnit.DAYS.toMillis(2L)
    }
}
