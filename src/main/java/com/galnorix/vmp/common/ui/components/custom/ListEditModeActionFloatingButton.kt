/*
 * An extended floating action button that takes its default style from the edit_mode_style theme
 * attribute. init then fixes its sizes: a 48dp minimum height, a 14dp icon and 12sp text.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class ListEditModeActionFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R2.attr.edit_mode_style,
) : ExtendedFloatingActionButton(context, attrs, defStyleAttr) {
    init {
        setupSizes()
    }

    private fun setupSizes() {
        minHeight = resources.dpToPx(48)
        iconSize = resources.dpToPx(14)
        // spToPx already yields pixels, so the PX unit keeps the size from being scaled a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.spToPx(12))
    }

    companion object
}
