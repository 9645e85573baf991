/*
 * Result of a load: the items, a failure with its cause, or still loading.
 */
package defpackage

sealed interface LoadState6 {

    class Loaded(

        val items: List<Item2>

    ) : LoadState6

    class Failed(

        val error: Throwable

    ) : LoadState6

    data object Loading : LoadState6
}
