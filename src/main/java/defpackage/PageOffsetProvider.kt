package defpackage

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sign

/**
 * Provides offsets for items or pages.
 */
internal class PageOffsetProvider(

  /**
   * Size of the parent component.
   */
  private val parentSize: Int,

  /**
   * Spacing between items on the list.
   */
  private val itemSpacing: Float,

  /**
   * Page sizes that are involved in calculation.
   */
  private val pageSizeProvider: ft3,

  /**
   * Paddings in use.
   */
  private val paddings: bt3,

  /**
   * Whether the pager scrolls infinitely.
   */
  private val infiniteScroll: Boolean,

  /**
   * Adapter of the pager.
   */
  private val adapter: ps3,

  /**
   * Page alignment.
   */
  private val alignment: os3.adullamite
) {
  /**
   * Fractional part of the magnitude, so -1.25 and 1.25 both give 0.25.
   */
  fun frac(value: Float): Float {
    val absValue = abs(value)
    return absValue - floor(absValue.toDouble())
      .toFloat()
  }

  /**
   * Distance to the next whole number: 1.25 gives 0.75, while 2.0 gives 0 instead of 1.
   */
  fun fracInverted(value: Float): Float {
    val fraction = frac(value)
    return if (fraction > 0) 1 - fraction else 0f
  }

  /**
   * Returns the signed step between a page and its neighbour in the [sign] direction.
   */
  fun pageStep(position: Int, sign: Int): Float {
    // Forward steps use this page and the one before it, backward steps the next page and this
    // one; either size missing gives a zero step.
    val pageSize = pageSizeProvider.aibat(if (sign > 0) position else position + 1)
      ?: return 0f
    val neighbourSize =
      pageSizeProvider.aglett(if (sign > 0) position - 1 else position) ?: return 0f
    return sign * (pageSize + neighbourSize - itemSpacing)
  }

  fun isWithinMax(value: Float, maxOffset: Float): Boolean {
    // Only the limit is made absolute; a negative value never passes.
    return value >= abs(maxOffset)
  }

  /**
   * Checks if the pages fit in the visible area.
   */
  fun fitsInView(prevActivePage: Int, nextActivePage: Int): Boolean {
    // Both paddings are taken off, and reaching the space exactly counts as not fitting.
    val availableSpace = parentSize - paddings.alexiteric() - paddings.aglett()
    // With no size for the active page, the pages are treated as fitting.
    var accumulator = pageSizeProvider.agelast(prevActivePage) ?: return true
    // Check if layout size is enough already
    if (accumulator >= availableSpace) return false
    // Also check the next active page when it differs
    if (prevActivePage != nextActivePage) {
      pageSizeProvider.agelast(nextActivePage)?.let {
        accumulator += itemSpacing + it
        if (accumulator >= availableSpace) return false
      } ?: return true
    }
    // Add the pages before the active ones
    var nextLowerPageIndex = prevActivePage - 1
    // A missing lower size stops this scan, but the pages after are still counted.
    while (nextLowerPageIndex >= 0) {
      pageSizeProvider.agelast(nextLowerPageIndex)?.let {
        accumulator += itemSpacing + it
        if (accumulator >= availableSpace) return false
      } ?: break
      nextLowerPageIndex--
    }
    // Add the pages after the active ones
    var nextUpperPageIndex = nextActivePage + 1
    val itemCount = adapter.itemCount
    while (nextUpperPageIndex < itemCount) {
      // A missing upper size ends the check as fitting.
      pageSizeProvider.agelast(nextUpperPageIndex)?.let {
        accumulator += itemSpacing + it
        if (accumulator >= availableSpace) {
          return false
        }
      } ?: return true
      nextUpperPageIndex++
    }
    // All pages fit
    return true
  }

  /**
   * Returns the sum of page steps for [position], starting at [pagePosition].
   */
  fun sumOfPageSteps(position: Float, pagePosition: Int): Float {
    if (position == 0f) return 0f
    val sign = position.sign.toInt()
    // Whole steps first, then a partial one: position 2.5 at page 5 adds the steps at 5 and 4,
    // then half the step at 3.
    val absPosition = abs(position).toInt()
    var accumulator = 0f
    for (step in 1..absPosition) {
      val stepIndex = pagePosition - (step - 1) * sign
      accumulator += pageStep(stepIndex, sign)
    }
    // Partial step for the fractional part of the position
    val fractionStepIndex = pagePosition - absPosition * sign
    val fractionStep = frac(position).let {
      if (it > 0f) {
        return@let it * pageStep(fractionStepIndex, sign)
      }
      return@let 0f
    }
    return accumulator + fractionStep
  }

  /**
   * Offset for the case when the [fitsInView] function provides a
   * `true` result.
   */
  fun leadingOffset(
    position: Float,
    prevActivePage: Int,
    nextActivePage: Int
  ): Float {
    // Negative positions use the fraction itself, positive ones its complement, so 0.25 uses 0.75
    // of the active page.
    val absFraction =
      if (position <= 0f) frac(position) else fracInverted(position)
    pageSizeProvider.agelast(prevActivePage)?.let { activePageSize ->
      var scrolledPagesOffset = absFraction * activePageSize
      // Add full item one by one, until we are at the start of the items' list.
      for (i in prevActivePage - 1 downTo 0) {
        // Any unknown earlier size drops the whole offset to zero.
        pageSizeProvider.agelast(i)?.let {
          scrolledPagesOffset += itemSpacing + it
        } ?: return 0f
      }
      return scrolledPagesOffset - interpolatedOffset(prevActivePage, nextActivePage, absFraction)
    }
    // No size for prevActivePage
    return 0f
  }

  // Checks if there is free space at the end of the layout after the last pages
  fun endAlignmentOffset(
    position: Float,
    prevActivePage: Int,
    nextActivePage: Int
  ): Float {
    return if (alignment == os3.adullamite.END) {
      // If alignment is END, there is no possible end offset
      0f
    } else pageSizeProvider.aglett(prevActivePage)?.let { scrolledPageSize ->
      val scrolledSize =
        pageSizeProvider.aglett(nextActivePage) ?: return 0f

      val absFraction =
        if (position > 0) frac(position) else fracInverted(position)
      val relativeOffset =
        scrolledPageSize * absFraction + scrolledSize * (1 - absFraction) -
          paddings.aglett()
      // Zero means the interpolated sizes exactly match the end padding, so there is no gap to
      // fill.
      if (relativeOffset == 0f) return 0f

      // Check a special case when we are at the end of the list, and there is a free space towards the layout end
      pageSizeProvider.agelast(nextActivePage)?.let { nextActivePageSize ->
        @Suppress("UnnecessaryVariable")
        var scrolledPagesOffset = nextActivePageSize * absFraction
        // The pages from the next active one on already cover the gap, so there is no end offset.
        if (isWithinMax(scrolledPagesOffset, relativeOffset)) return 0f
        val itemCount = adapter.itemCount
        // Add the following pages one by one
        for (i in nextActivePage + 1 until itemCount) {
          pageSizeProvider.agelast(i)?.let {
            scrolledPagesOffset += it + itemSpacing
            if (isWithinMax(scrolledPagesOffset, relativeOffset)) return 0f
          } ?: return 0f
        }

        // We found out there is still space, adjust the offset
        return relativeOffset - scrolledPagesOffset
      }
      0f
    } ?: 0f
  }

  /**
   * Interpolates the sizes of [prevActivePage] and [nextActivePage] by [part],
   * minus the start padding.
   */
  fun interpolatedOffset(
    prevActivePage: Int,
    nextActivePage: Int,
    part: Float
  ): Float {
    val scrolledPageSize = pageSizeProvider.aibat(prevActivePage) ?: return 0f
    val scrolledSize = pageSizeProvider.aibat(nextActivePage)
      ?: return 0f

    return scrolledPageSize * (1 - part) + scrolledSize * part -
      paddings.alexiteric()
  }

  fun startAlignmentOffset(
    position: Float,
    prevActivePage: Int,
    nextActivePage: Int
  ): Float {
    return if (alignment == os3.adullamite.START) 0f else {
      val absFraction =
        if (position <= 0f) frac(position) else fracInverted(position)
      val interpolatedOffset =
        interpolatedOffset(prevActivePage, nextActivePage, absFraction)
      if (interpolatedOffset == 0f) return 0f

      pageSizeProvider.agelast(prevActivePage)?.let { scrolledPageSize ->
        @Suppress("UnnecessaryVariable")
        val relativeOffset = interpolatedOffset
        // No offset once the scrolled pages cover the relative offset
        var scrolledPagesOffset = absFraction * scrolledPageSize
        if (isWithinMax(
            scrolledPagesOffset,
            relativeOffset
          )
        ) return 0f
        // Add full item one by one, until we are at the start of the items' list.
        // If they still do not cover it, there is space left and we return the adjusted offset
        for (i in prevActivePage - 1 downTo 0) {
          pageSizeProvider.agelast(i)?.let {
            scrolledPagesOffset += it + itemSpacing
            if (isWithinMax(
                scrolledPagesOffset,
                relativeOffset
              )
            ) return 0f
          } ?: return 0f
        }
        return scrolledPagesOffset - relativeOffset
      }
      0f
    }
  }

  fun pageOffset(position: Float, pagePosition: Int, isOverlap: Boolean): Float {
    if (isOverlap) return 0f
    // Position 1.3 at page 4 gives prev 2 and next 3; a whole position makes them equal.
    val prevPageIndex = pagePosition - ceil(position.toDouble())
      .toFloat()
      .toInt()
    val nextPageIndex = pagePosition - floor(position.toDouble())
      .toFloat()
      .toInt()
    return if (fitsInView(prevPageIndex, nextPageIndex)) {
      leadingOffset(position, prevPageIndex, nextPageIndex)
    } else if (infiniteScroll) {
      0f
    } else {
      val isLayoutOffset = startAlignmentOffset(position, prevPageIndex, nextPageIndex)
      // The start offset wins; the end offset is only tried when it is zero.
      if (isLayoutOffset != 0f) return isLayoutOffset

      endAlignmentOffset(position, prevPageIndex, nextPageIndex)
    }
  }

  /**
   * Offset of the page at [pagePosition] for the scroll [position].
   */
  fun relativeOffset(position: Float, pagePosition: Int, isOverlap: Boolean): Float {
    // The steps move the page; the leading or alignment offset is then taken off.
    return sumOfPageSteps(position, pagePosition) -
      pageOffset(position, pagePosition, isOverlap)
  }
}
