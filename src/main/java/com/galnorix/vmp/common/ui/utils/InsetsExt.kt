/*
 * Extension functions that set up window-inset handling on a View through Insetter. Each one
 * builds a new Insetter, picks which inset types become padding (all sides, top only or bottom
 * only) or are passed to a callback, and then applies it to the receiver.
 */
package com.galnorix.vmp.common.ui.utils

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import dev.chrisbanes.insetter.Insetter

/**
 * Pads all sides by the IME inset, then consumes every inset so descendant views are not
 * dispatched them again.
 */
fun View.applyPaddingConsumingInsets() {
    Insetter.builder()
        .consume(Insetter.CONSUME_ALL)
        .padding(WindowInsetsCompat.Type.ime())
        .applyToView(this)
}

fun View.applySystemBarsPadding() {
    Insetter.builder()
        .padding(
            WindowInsetsCompat.Type.statusBars() or
                WindowInsetsCompat.Type.navigationBars(),
        )
        .applyToView(this)
}

fun View.applyStatusBarPadding() {
    Insetter.builder()
        .paddingTop(WindowInsetsCompat.Type.statusBars())
        .applyToView(this)
}

/**
 * Applies no padding itself; the handler gets only the insets selected by typeMask, and the view
 * and initial-state arguments are ignored.
 */
fun View.applyInsetsListener(
    typeMask: Int,
    handle: (Insets) -> Unit,
) {
    Insetter.builder()
        .setOnApplyInsetsListener { _, insets, _ ->
            handle(insets.getInsets(typeMask))
        }
        .applyToView(this)
}

fun View.applyCaptionBarPadding() {
    Insetter.builder()
        .padding(WindowInsetsCompat.Type.captionBar())
        .applyToView(this)
}

/**
 * Only the bottom edge is padded, since the IME rises from the bottom.
 */
fun View.applyImePadding() {
    Insetter.builder()
        .paddingBottom(WindowInsetsCompat.Type.ime())
        .applyToView(this)
}

fun View.applyNavigationBarPadding() {
    Insetter.builder()
        .padding(WindowInsetsCompat.Type.navigationBars())
        .applyToView(this)
}
