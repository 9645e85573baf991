/*
 * Page indicator that draws one stretching "worm" rect between adjacent items as the pager
 * scrolls. The setter callbacks store the scroll offset, center spacing and item width, and
 * rectFor combines them with the style params. rectFor writes into one RectF that every call
 * reuses, so callers must read the result before calling again. Every position shares the same
 * slot, colors and radius.
 */
package defpackage

import android.graphics.RectF
import kotlin.math.max
import kotlin.math.min

internal class WormIndicator(val styleParams: Params) : Indicator {

    private var pageOffset: Float = 0f
    private var spaceBetweenCenters = 0f
    private var itemWidth = 0f
    private val rect: RectF = RectF()
    /**
     * A Scaled shape enlarges the slot by its offset in both dimensions, while a Simple shape uses
     * its slot as is.
     */
    private val itemSlot: ItemSlot =
        when (val shape = styleParams.shape) {
            is Simple -> shape.slot
            is Scaled -> shape.slot.copy(
                shape.slot.x + shape.offset,
                shape.slot.y + shape.offset
            )
        }

    override fun slotAt(position: Int) = itemSlot
    override fun normalColor(position: Int) = styleParams.shape.normalColor
    override fun selectedColor(position: Int) = styleParams.shape.selectedColor
    override fun radius(position: Int) = styleParams.shape.radius

    override fun onPageScrolled(position: Int, pageOffset: Float) {
        this.pageOffset = pageOffset
    }

    override fun setSpaceBetweenCenters(spaceBetweenCenters: Float) {
        this.spaceBetweenCenters = spaceBetweenCenters
    }


    override fun setItemWidth(width: Float) {
        itemWidth = width
    }

    override fun rectFor(x: Float, y: Float, screenWidth: Float, rtl: Boolean): RectF {
        // A zero item width falls back to the style's item width.
        var vScrollWidth = itemWidth
        if (vScrollWidth == 0f) {
            vScrollWidth = styleParams.item.size.width
        }
        rect.top = y - styleParams.item.size.height / 2f
        with(rect) {
            if (rtl) {
                // RTL mirrors LTR: the left edge stretches first and the right edge follows after
                // the halfway point.
                val rightShift = x - max(
                    spaceBetweenCenters * (2f * (pageOffset - 0.5f)),
                    0f
                )
                right = rightShift + vScrollWidth / 2
                left = x - min(
                    2f * pageOffset * spaceBetweenCenters,
                    spaceBetweenCenters
                ) - vScrollWidth / 2
            } else {
                // In LTR the right edge leads in the first half of the scroll and the left edge
                // catches up in the second. With spacing 20, offset 0.25 gives right +10 and left
                // +0, and offset 0.75 gives right +20 and left +10, each before the half-width is
                // applied.
                right = x + min(
                    2f * pageOffset * spaceBetweenCenters,
                    spaceBetweenCenters
                ) + vScrollWidth / 2
                left = x + max(
                    2f * spaceBetweenCenters * (pageOffset - 0.5f),
                    0f
                ) - vScrollWidth / 2
            }
            bottom = y + styleParams.item.size.height / 2f
        }
        with(rect) {
            // Shifts the rect horizontally so it stays on screen. If it is wider than screenWidth,
            // the right check runs last and its edge wins.
            if (left < 0) {
                offset(-left, 0f)
            }
            if (right > screenWidth) {
                offset(-(right - screenWidth), 0f)
            }
        }
        return rect
    }
}
