/*
 * Models a list as either still loading or loaded with its Item2 entries.
 */
package defpackage

sealed interface ListState3 {
    data object Loading : ListState3
    class Loaded(val items: List<Item2>) : ListState3
}
