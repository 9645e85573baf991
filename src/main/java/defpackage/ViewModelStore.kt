/*
 * Stores view models by string key and closes them when they are replaced or the store is cleared.
 */
package defpackage

open class ViewModelStore {

    private val map = mutableMapOf<String, CloseableViewModel>()

    fun clear() {
        // Every model is closed before the map is emptied.
        map.values.forEach(CloseableViewModel::close)
        map.clear()
    }

    operator fun get(key: String): CloseableViewModel? = map[key]

    val keys: Set<String>
        get() = HashSet(map.keys)

    fun put(key: String, viewModel: CloseableViewModel) {
        map.put(key, viewModel)
            ?.close()
    }
}
