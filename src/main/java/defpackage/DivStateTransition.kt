/*
 * Walks a view hierarchy depth-first and passes each view, including the starting one, to the
 * callback. applyToTree only starts the recursive walk.
 */
package defpackage

import android.view.View
import android.view.ViewGroup

internal fun View.applyToTree(callback: (View) -> Unit) {
    applyToTreeRecursive(callback)
}

// Visits the children before the view itself.
internal fun View.applyToTreeRecursive(callback: (View) -> Unit) {
    if (this is ViewGroup) {
        children.forEach { child ->
            child.applyToTreeRecursive(callback)
        }
    }
    callback(this)
}
