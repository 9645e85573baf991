/*
 * Interface for types that offer one refresh operation with no arguments.
 */
package defpackage

interface Refreshable {
    fun refresh()
}
