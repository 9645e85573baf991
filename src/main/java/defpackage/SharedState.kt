/*
 * Exposes one SharedCounter, created with 0, through the companion object to all code.
 */
package defpackage

class SharedState {
    companion object {
        public val state: SharedCounter = SharedCounter(0)
    }
}
