/*
 * A round floating action button that appears while a list is scrolled upward away from its top,
 * and jumps back to the first item when clicked. setOnScrollAction adds a scroll listener to the
 * given RecyclerView and installs the click action. Each call adds a further listener. init
 * applies the style: the button starts invisible, is 48dp with an 18dp arrow icon and fully
 * rounded corners, and takes both tints from theme attributes.
 */
package com.galnorix.vmp.common.ui.components.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import kotlin.math.absoluteValue

class ListActionUpFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FloatingActionButton(context, attrs, defStyleAttr) {

    init {
        setupStyle()
    }

    fun setOnScrollAction(
        recyclerView: RecyclerView,
        onClick: () -> Unit = {
            recyclerView.setItemAnimationsEnabled(false)
            recyclerView.scrollToPosition(0)
        },
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val mng = recyclerView.layoutManager

                // A null view for position 0 means the first item is not laid out, so the top of
                // the list is off screen.
                val firstCompletePosition = mng?.findViewByPosition(0)
                // Shows only on an upward scroll of more than 10 px in one callback while item 0
                // is off screen. For example, dy=-15 shows the button, dy=-5 leaves it as it is,
                // and dy=3 or a visible item 0 hides it.
                if (dy < 0 && firstCompletePosition == null) {
                    if (dy.absoluteValue > 10) show()
                } else {
                    hide()
                }
            }
        })

        setOnSafeClickListener(this) { onClick() }
    }

    private fun setupStyle() {
        // Hidden from the start, so it stays out of sight until the first qualifying scroll.
        isInvisible = true

        with(resources) {
            customSize = dpToPx(48)
            maxImageSize = dpToPx(18)
        }

        setImageResource(iconResource)
        shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCornerSizes(RelativeCornerSize(0.5f))
            .build()

        backgroundTintList = backgroundTint.resolve(context)
        imageTintList = iconTint.resolve(context)
    }

    companion object {
        private val backgroundTint = ColorResource.fromAttr(R2.attr.fab_background)

        private val iconTint = ColorResource.fromAttr(R2.attr.fab_icon)

        private val iconResource = R2.drawable.ic_arrow_up
    }
}
