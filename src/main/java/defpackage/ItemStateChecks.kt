/*
 * Tells whether an ItemState's kind is Added; isAdded only forwards to checkAdded.
 */
package defpackage

fun isAdded(state: ItemState): Boolean = checkAdded(state)

fun checkAdded(state: ItemState): Boolean {
    return state.kind is ItemState.Kind.Added
}
