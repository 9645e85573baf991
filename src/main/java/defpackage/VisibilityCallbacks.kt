/*
 * Declares registration of callbacks for becoming visible and for becoming hidden.
 */
package defpackage

interface VisibilityCallbacks {

  fun onVisible(callback: JsonProvider<Unit>)

  fun onHidden(callback: JsonProvider<Unit>)
}
