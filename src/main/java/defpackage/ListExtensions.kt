/*
 * Returns the list held by a Success and an empty list for every other Loadable state.
 */
package defpackage

fun <T> Loadable<List<T>>.valuesOrEmpty(): List<T> {
    return if (this is Loadable.Success) this.value else emptyList()
}
