/*
 * Forwards each orientation it receives to listener, which must be assigned before the first call.
 */
package defpackage

class DivContainerOrientationObserver : (DivContainer.Orientation) -> Unit {
    lateinit var listener: (DivContainer.Orientation) -> Unit

    override fun invoke(orientation: DivContainer.Orientation) {
        listener.invoke(orientation)
    }
}
