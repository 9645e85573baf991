package com.galnorix.vmp.common.navigation.router.result

import kotlin.reflect.KClass

class ResultScope {
    /**
     * This data class describes result record entry.
     * @property key - identifier of the result
     * @property resultClass - used to specify type of result
     * @property allowEmpty - if this result record may be empty
     */
    data class ResultKey(
        val key: String,
        val resultClass: Class<*>,
        val allowEmpty: Boolean = false
    )

    /**
     * Results map, where key is result key.
     */
    val resultsByKey = mutableMapOf<ResultKey, (Nothing) -> Unit>()

    /**
     * The same map as resultsByKey, not a copy.
     */
    val resultEntries: MutableMap<ResultKey, (Nothing) -> Unit>
        get() = resultsByKey

    val launcherMap = mutableMapOf<String, ResultLauncher<Any>>()

    /**
     * Registers [launcher] and the callback its result is handed to, under the launcher's key.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> registerResult(launcher: ResultLauncher<T?>, noinline onResult: (T?) -> Unit) {
        launcherMap[launcher.key] = launcher as ResultLauncher<Any>
        resultsByKey[ResultKey(launcher.key, T::class.java, launcher.allowsEmptyResult)] = onResult
    }
    /**
     * A new list on every access, so iterating it is unaffected by later map changes.
     */
    val launcherList: List<ResultLauncher<Any>>
        get() = launcherMap.values.toList()

    /**
     * Class of the lifecycle owner this scope is bound to
     */
    var ownerClass: KClass<*>? = null

    private val stateObservers: MutableList<(Boolean, ResultScope) -> Unit> = mutableListOf()

    fun addStateObserver(stateObserver: (Boolean, ResultScope) -> Unit) {
        stateObservers.add(stateObserver)
    }

    fun removeStateObserver(stateObserver: (Boolean, ResultScope) -> Unit) {
        stateObservers.remove(stateObserver)
    }

    /**
     * Setting the same value again notifies nobody.
     */
    var resumed: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            // Each observer gets the new value and this scope. The list is iterated directly, so
            // observers should not add or remove observers during the call.
            stateObservers.forEach { it.invoke(field, this) }
        }
}
