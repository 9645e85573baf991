package defpackage

import androidx.appcompat.widget.aufgabe

/**
 * Sets the checked state and jumps drawables to it. By default, a state equal to the current one
 * is skipped.
 */
fun aufgabe.updateChecked(
    isChecked: Boolean,
    checkCurrentState: Boolean = true
) {
    if (!checkCurrentState || isChecked != this.isChecked) {
        this.isChecked = isChecked
        jumpDrawablesToCurrentState()
    }
}
