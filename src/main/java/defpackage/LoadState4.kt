/*
 * Models the states of paged loading: empty, loading, failed with a Throwable, or loaded with a
 * page and its index. A loaded state is either an initial or an appended page.
 */
package defpackage

sealed interface LoadState<out Value> {
    data object Empty : LoadState<Nothing>
    data object Loading : LoadState<Nothing>
    data class Error<Value>(val error: Throwable) : LoadState<Value>

    sealed interface Loaded<Value> : LoadState<Value> {
        val page: Page<Value>
        val pageIndex: Int

        class Initial<Value> internal constructor(
            override val page: Page<Value>,
            override val pageIndex: Int,
        ) : Loaded<Value>
        class Appended<Value> internal constructor(
            override val page: Page<Value>,
            override val pageIndex: Int,
        ) : Loaded<Value>
    }
}
