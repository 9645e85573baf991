/*
 * Clips a view's outline to a rounded rectangle that covers its full current width and height,
 * using a fixed corner radius.
 */
package com.galnorix.vmp.common.ui.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class CornersRadiusOutlineProvider(
    private val radius: Float
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
