/*
 * These extensions tie a Toolbar's look to scrolling and push list content below the toolbar. They
 * fade the toolbar background and title in as an AppBarLayout collapses or a RecyclerView scrolls.
 * The title color is read once from the toolbar's own title view and then re-applied with a
 * changing alpha. Both title-fade paths share updateToolbarAlpha, which keeps alpha at zero until
 * progress passes 70%. setupWithRecyclerView instead turns scroll offset over toolbar height into
 * background alpha, and waits through one-shot layout listeners until both views have a size.
 */
package com.galnorix.vmp.common.ui.utils

import android.graphics.Color
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.galnorix.vmp.common.ui.R

typealias OnToolbarClickListener = () -> Unit

/**
 * A later call replaces both the icon and the click listener set here.
 */
fun Toolbar.setupNavigation(withBackButton: Boolean = false, onClick: OnToolbarClickListener) {
    val iconRes = if (withBackButton) R.drawable.ic_back else R.drawable.ic_navigation
    setNavigationIcon(iconRes)
    setNavigationOnClickListener { onClick.invoke() }
}

/**
 * Returns the text color of the first TextView child, or Color.TRANSPARENT when there is none. A
 * title that was null or empty ends as null afterwards.
 */
fun Toolbar.getToolbarTextColor(): Int {
    var textColor: Int = Color.TRANSPARENT

    // Set a temporary title so that the title view exists
    val isTitleEmpty = title.isNullOrEmpty()
    if (isTitleEmpty) {
        title = " "
    }

    for (i in 0 until childCount) {
        val currentView = getChildAt(i)
        if (currentView is TextView) {
            textColor = currentView.currentTextColor
            break
        }
    }

    if (isTitleEmpty) {
        title = null
    }
    return textColor
}

/**
 * Binds toolbar title fading animation to the [AppBarLayout]'s offset change event.
 *
 * Essentially, it modifies [Toolbar]'s background and title alpha based on its [AppBarLayout].*/
fun Toolbar.bindTitleFadeToAppBar(appBarLayout: AppBarLayout) {
    // The color is captured once at bind time, and every offset change writes it back with the new
    // alpha. So a title color set later is overwritten on the next change.
    val recordedTextColor = this.getToolbarTextColor()
    appBarLayout.addOnOffsetChangedListener(object : AppBarLayoutRangeChangeListener() {
        override fun onRangeChanged(appBarLayout: AppBarLayout, range: Float) {
            updateToolbarAlpha(this@bindTitleFadeToAppBar, range, 0.70, recordedTextColor)
        }
    })
}

/**
 * Adds the toolbar height to the list's top padding and fades the toolbar background in over the
 * first toolbar-height of scrolling. The work runs now if the toolbar is laid out, or else after
 * its next layout. The new top is the current paddingTop plus the height, so each call adds the
 * height again. When onRecalculatePaddingRequested is given, the padding is left alone and that
 * lambda receives the computed top instead.
 */
fun Toolbar.setupWithRecyclerView(
    recyclerView: RecyclerView,
    onRecalculatePaddingRequested: ((padding: Int) -> Unit)? = null,
) {
    val toolbarHeight = this.height
    if (this.isLaidOut && !this.isLayoutRequested) {
        val top = recyclerView.paddingTop + toolbarHeight

        if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
            // The offset is saved before the padding changes, and scrollBy moves by the difference
            // so the same content stays in view. For example, a saved offset of 300 and 180
            // afterwards scrolls by 120.
            val currLayoutSavedPosition = recyclerView.computeVerticalScrollOffset()
            if (onRecalculatePaddingRequested == null) {
                // contentPadding
                recyclerView.setPadding(
                    recyclerView.paddingLeft,
                    top,
                    recyclerView.paddingRight,
                    recyclerView.paddingBottom
                )
            } else {
                onRecalculatePaddingRequested(top)
            }

            recyclerView.scrollBy(
                0,
                currLayoutSavedPosition - recyclerView.computeVerticalScrollOffset()
            )
        } else {
            // The list has no valid size yet, so the padding step waits for its next layout. The
            // listener removes itself so that it runs only once.
            recyclerView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    oldL: Int,
                    oldT: Int,
                    oldR: Int,
                    oldB: Int
                ) {
                    v!!.removeOnLayoutChangeListener(this)
                    val currLayoutSavedPosition = recyclerView.computeVerticalScrollOffset()
                    if (onRecalculatePaddingRequested == null) {
                        // contentPadding
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            top,
                            recyclerView.paddingRight,
                            recyclerView.paddingBottom
                        )
                    } else {
                        onRecalculatePaddingRequested(top)
                    }
                    recyclerView.scrollBy(
                        0,
                        currLayoutSavedPosition - recyclerView.computeVerticalScrollOffset()
                    )
                }
            })
        }
        val alphaTriggerHeight = toolbarHeight
        val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeVerticalScrollOffset()
                background.setAlpha(getToolbarAlpha(alphaTriggerHeight, offset).toInt())
            }
        }
        // Called once by hand so the background alpha matches the current offset before any scroll
        // event arrives.
        listener.onScrolled(recyclerView, 0, 0)
        recyclerView.addOnScrollListener(listener)
    } else {
        // The toolbar has no height yet, so the same steps repeat after its next layout, reading
        // the height at that point. This listener also removes itself on its first call.
        this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                l: Int,
                t: Int,
                r: Int,
                b: Int,
                oldL: Int,
                oldT: Int,
                oldR: Int,
                oldB: Int
            ) {
                v!!.removeOnLayoutChangeListener(this)
                val triggerHeight = height
                val top = recyclerView.paddingTop + triggerHeight
                if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                    val currLayoutSavedPosition = recyclerView.computeVerticalScrollOffset()
                    if (onRecalculatePaddingRequested == null) {
                        // contentPadding
                        recyclerView.setPadding(
                            recyclerView.paddingLeft,
                            top,
                            recyclerView.paddingRight,
                            recyclerView.paddingBottom
                        )
                    } else {
                        onRecalculatePaddingRequested(top)
                    }
                    recyclerView.scrollBy(
                        0,
                        currLayoutSavedPosition - recyclerView.computeVerticalScrollOffset()
                    )
                } else {
                    recyclerView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?, l: Int, t: Int, r: Int, b: Int,
                            oldL: Int, oldT: Int, oldR: Int, oldB: Int,
                        ) {
                            v!!.removeOnLayoutChangeListener(this)
                            val currLayoutSavedPosition =
                                recyclerView.computeVerticalScrollOffset()
                            if (onRecalculatePaddingRequested == null) {
                                // contentPadding
                                recyclerView.setPadding(
                                    recyclerView.paddingLeft,
                                    top,
                                    recyclerView.paddingRight,
                                    recyclerView.paddingBottom
                                )
                            } else {
                                onRecalculatePaddingRequested(top)
                            }
                            recyclerView.scrollBy(
                                0,
                                currLayoutSavedPosition - recyclerView.computeVerticalScrollOffset()
                            )
                        }
                    })
                }
                val listener: RecyclerView.OnScrollListener =
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val alpha = getToolbarAlpha(
                                triggerHeight,
                                recyclerView.computeVerticalScrollOffset()
                            )
                            background.setAlpha(alpha.toInt())
                        }
                    }
                listener.onScrolled(recyclerView, 0, 0)
                recyclerView.addOnScrollListener(listener)
            }
        })
    }
}

fun Toolbar.fadeToolbarOnScroll(recyclerView: RecyclerView) {
    // Setting the alpha component to zero hides the title at once. It reappears only through
    // updateToolbarAlpha as the list scrolls.
    val recordedTextColor = this.getToolbarTextColor()
    setTitleTextColor(
        ColorUtils.setAlphaComponent(
            recordedTextColor,
            Color.TRANSPARENT
        )
    ) // make text invisible

    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        private var scrollOffset = -1
        private var headerHeight = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Read the offset once, then keep it up to date from the scroll deltas.
            if (scrollOffset == -1) {
                scrollOffset = recyclerView.computeVerticalScrollOffset()
            } else {
                // After the first read, the offset is kept as a running sum of dy and is not
                // allowed to drop below zero.
                scrollOffset += dy
            }

            scrollOffset = scrollOffset.coerceAtLeast(0)

            // The height of the first child is measured only once.
            if (headerHeight == -1) {
                // recyclerView[0] is the first attached child when the first scroll arrives, not
                // necessarily the adapter's first item. The list must have a child at that moment,
                // or this lookup throws.
                headerHeight = recyclerView[0].height
            }

            // Scroll progress relative to the header height.
            val alpha = scrollOffset.toFloat().div(headerHeight.toFloat())
            // For example, a header of 400 and an offset of 340 give 0.85, which becomes alpha
            // 127. Offsets up to 280 keep the title hidden.
            val range = minOf(alpha, 1f) // allows max of 1f
            updateToolbarAlpha(this@fadeToolbarOnScroll, range, 0.70, recordedTextColor)
        }
    })
}

/**
 * Maps the offset linearly onto 0 to 255 across one toolbar height and caps it at 255. For
 * example, height 200 and offset 100 give 127.5, which callers truncate to 127.
 */
private fun getToolbarAlpha(toolbarHeight: Int, recyclerViewScrollOffset: Int): Float {
    val scrollPercentage = recyclerViewScrollOffset * 255f / toolbarHeight
    return scrollPercentage.coerceAtMost(255f)
}

/**
 * Fading starts only past triggerPosition, and the rest of the range is stretched to full alpha.
 * With 0.70, a range of 0.85 gives 0.15 × (1 / 0.30) × 255, which truncates to 127. A range at or
 * below the trigger gives 0, and values above 1 are not capped here. Title and background get the
 * same alpha, and the toolbar is expected to have a background drawable.
 */
private fun updateToolbarAlpha(
    toolbar: Toolbar,
    range: Float,
    triggerPosition: Double,
    recordedTextColor: Int,
) {
    val useNormalFixedRange = range - triggerPosition
    val normalizedRange = 1 / (1 - triggerPosition)
    val rangeWithOffset = 0.0.coerceAtLeast(useNormalFixedRange)
    val alphaValue = (rangeWithOffset * normalizedRange * 255).toInt()

    toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(recordedTextColor, alphaValue))
    toolbar.background.setAlpha(alphaValue)
}
