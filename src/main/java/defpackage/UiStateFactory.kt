/*
 * A singleton StateFactory that returns a new UiStateImpl on each call to createState.
 */
package defpackage

internal object UiStateFactory : StateFactory<UiState>() {
    override fun createState(): UiState {
        return UiStateImpl()
    }
}
