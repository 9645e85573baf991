/*
 * Contract for anything that exposes its search state as a ValueSource.
 */
package defpackage

interface StateHolder3 {

    fun state(): ValueSource<SearchState>
}
