/*
 * Drives an equalizer view from a track state. Playing animates the bars and shows the view,
 * paused freezes the bars but keeps the view shown, and stopped freezes the bars and hides the
 * view. Visibility changes either go through the shared animation helper or are applied at once,
 * as the caller asks.
 */
package com.galnorix.vmp.common.ui.recycler.utils

import android.view.View
import com.galnorix.vmp.common.ui.utils.ViewAnimationHelper
import eu.gsottbauer.equalizerview.EqualizerView

class ListItemEqualizerManager(private val equalizerView: EqualizerView) {

    enum class TrackState {
        PLAY,
        PAUSE,
        STOP
    }

    /**
     * Synchronized on this instance, so two threads cannot interleave the animating check with the
     * start or stop call that follows it.
     */
    @Synchronized
    fun setTrackState(state: TrackState, animate: Boolean) {
        when(state) {
            TrackState.PLAY -> {
                if(!equalizerView.isAnimating()) {
                    equalizerView.animateBars()
                }

                setVisible(isVisible = true, animate)
            }

            TrackState.PAUSE -> {
                if(equalizerView.isAnimating()) {
                    equalizerView.stopBars()
                }

                setVisible(isVisible = true, animate)
            }

            TrackState.STOP -> {
                if(equalizerView.isAnimating()) {
                    equalizerView.stopBars()
                }

                setVisible(isVisible = false, animate)
            }
        }
    }

    private fun setVisible(isVisible: Boolean, animated: Boolean) {
        if(animated) {
            ViewAnimationHelper.animateVisibility(equalizerView, isVisible)
        } else {
            equalizerView.visibility = if(isVisible) View.VISIBLE else View.GONE
        }
    }
}
