/*
 * Animator listener that writes each animated float into bar index of view and then requests a
 * redraw; both fields must be set before the animator starts.
 */
package com.galnorix.vmp.common.ui.components.custom.equalizer;

import android.animation.ValueAnimator;

class BarAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public int index;
    public EqualizerView view;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        EqualizerView.getBars(this.view)[index].value = (float) animation.getAnimatedValue();
        this.view.invalidate();
    }
}
