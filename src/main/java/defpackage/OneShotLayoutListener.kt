/*
 * Runs an action once on a view's next layout change, then stops listening.
 */
package defpackage

import android.view.View

class OneShotLayoutListener : View.OnLayoutChangeListener {
    /**
     * Must be set before any layout callback fires.
     */
    lateinit var action: Function1<View, Unit>

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        action(view)
    }
}
