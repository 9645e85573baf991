/*
 * Contract for a carousel layout that reports per-position geometry (offset, width, scale, config)
 * and a viewport rectangle. It is fed item count, spacing between centers, viewport width,
 * selection and page-scroll progress.
 */
package defpackage

import android.graphics.RectF

interface CarouselLayout {
    fun selectItem(position: Int)

    fun getItemConfig(position: Int): ItemConfig

    fun getViewportRect(
        xOffset: Float,
        yOffset: Float,
        viewportWidth: Float,
        isLayoutRtl: Boolean,
    ): RectF?

    fun getItemOffset(position: Int): Int

    fun getItemWidth(position: Int): Int

    fun getItemScale(position: Int): Float

    fun setItemCount(count: Int)

    fun setSpaceBetweenCenters(spaceBetweenCenters: Float)

    fun setViewportWidth(width: Float)

    fun onPageScrolled(position: Int, positionOffset: Float)
}
