/*
 * A single-method binder for a DivView; NONE is a shared binder that does nothing.
 */
package defpackage

@StableMarker
fun interface DivViewBinder {

    fun bind(divView: DivView)

    companion object {
        @JvmField
        val NONE = DivViewBinder {
        }
    }
}
