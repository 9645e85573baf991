/*
 * CatalogState holding the given state and returning the given future unchanged as its result.
 */
package defpackage

import androidx.lifecycle.apocryphal

private class StateWithFuture(
    override val state: apocryphal<CatalogState.Result>,
    private val future: rx8<CatalogState.Result.Value>
) : CatalogState {
    override val result: rx8<CatalogState.Result.Value>
        get() = future
}
