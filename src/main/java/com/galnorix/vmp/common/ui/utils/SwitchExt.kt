/*
 * Sets a SwitchCompat's checked state, then jumps its drawables to the final state so the thumb
 * moves without animating.
 */
package com.galnorix.vmp.common.ui.utils

import androidx.appcompat.widget.SwitchCompat

fun SwitchCompat.setCheckedImmediately(
    isChecked: Boolean,
    checkCurrentState: Boolean = true,
) {
    // With the default checkCurrentState, an unchanged value returns early; passing false always
    // runs setChecked and the drawable jump.
    if (checkCurrentState && isChecked == isChecked()) return
    setChecked(isChecked)
    jumpDrawablesToCurrentState()
}
