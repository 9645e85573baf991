/*
 * List state that is either still loading or loaded with its items.
 */
package defpackage

sealed interface ListState2 {
    data object Loading : ListState2
    class Loaded(val items: List<Item2>) : ListState2
}
