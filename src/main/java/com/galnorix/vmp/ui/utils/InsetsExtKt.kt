@file:JvmName("InsetsExtKt")

package com.galnorix.vmp.ui.utils

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.ime
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import dev.chrisbanes.insetter.Insetter

/**
 * Применяет [WindowInsetsCompat.Type.systemBars] к paddings и
 * [WindowInsetsCompat.Type.ime] к margins.
 */
internal fun View.applySystemBarsInsets() {
    // Padding keeps content out from under the system bars, and the margin lifts the view above
    // the keyboard.
    Insetter.builder()
        .padding(systemBars())
        .margin(ime())
        .applyToView(this)
}

/** Применяет [WindowInsetsCompat.Type.ime] к margins. */
internal fun View.applyImeInsets() {
    Insetter.builder()
        .margin(ime())
        .applyToView(this)
}

/**
 * Применяет [WindowInsetsCompat.Type.systemBars] к paddings,
 * поглощая инсеты через [Insetter.Builder.consume].
 */
internal fun View.applySystemBarsPadding() {
    // Consumed insets do not reach child views, so they do not add the same padding again.
    Insetter.builder()
        .consume(Insetter.CONSUME_ALL)
        .padding(systemBars())
        .applyToView(this)
}
