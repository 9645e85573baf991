/*
 * Runnable that calls callback with view; both lateinit fields must be set before run(), or access
 * throws.
 */
package defpackage

import android.view.View

class ClickRunnable() : Runnable {
    lateinit var callback: (View) -> Unit
    lateinit var view: View

    override fun run() {
        callback(view)
    }
}
