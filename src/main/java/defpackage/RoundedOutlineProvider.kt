/*
 * Gives a view a rounded-rectangle outline that covers its current full size, using a fixed corner
 * radius.
 */
package defpackage

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class RoundedOutlineProvider(private val radius: Float): ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
