/*
 * Drives an equalizer view from playback state. PLAY and PAUSE keep the view shown and STOP hides
 * it, and each state also calls abligurition or aglett on the view. A visibility change is skipped
 * when the view already matches, and otherwise may be animated through ViewAnimationHelper.
 */
package defpackage

import android.view.View
import eu.gsottbauer.equalizerview.EqualizerView

class EqualizerController(
    private val equalizerView: EqualizerView,
) {
    fun setVisible(isVisible: Boolean, animate: Boolean) {
        val currentVisible = (equalizerView.visibility == View.VISIBLE)
        // A GONE or INVISIBLE view counts as hidden, so hiding it again does nothing.
        if (currentVisible == isVisible) {
            return
        }
        if (animate) {
            ViewAnimationHelper.animateVisibility(equalizerView, isVisible)
        } else {
            equalizerView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    @Synchronized
    fun setState(state: State, newState: Boolean) {
        when (state) {
            State.PLAY -> {
                equalizerView.abligurition()
                setVisible(true, newState)
            }

            State.PAUSE -> {
                equalizerView.aglett()
                setVisible(true, newState)
            }

            State.STOP -> {
                equalizerView.aglett()
                setVisible(false, newState)
            }
        }
    }

    enum class State {
        PLAY,
        PAUSE,
        STOP,
    }
}
