/*
 * Lazily yields a view, then, if it is a ViewGroup, all of its descendants.
 */
package defpackage

import android.view.View
import android.view.ViewGroup

object ViewTraversal {

    val View.allViews: Sequence<View>
        get() = sequence {
            // The view itself comes first, so a plain View gives a one-element sequence.
            yield(this@allViews)
            if (this@allViews is ViewGroup) {
                yieldAll(
                    this@allViews.descendants
                )
            }
        }
}
