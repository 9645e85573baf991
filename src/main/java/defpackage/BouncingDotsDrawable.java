/*
 * Animates three dots drawn as outlines with a stroke width of 3. Each dot's scale runs from 0 to
 * 1 and its alpha from 0 to 255 over one linear second, looping forever. The dots' start delays
 * are staggered by 200 ms.
 */
package defpackage;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class BouncingDotsDrawable extends DotsDrawable {

    @Override
    public void drawDots(Canvas context, Paint paint) {
        // The paint is switched to a stroke before the parent draws, so the parent draws outlines
        // rather than fills.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        super.drawDots(context, paint);
    }

    @Override
    public ArrayList createAnimators() {
        ArrayList<ValueAnimator> context = new ArrayList<>();
        // Dot i starts 200 * i ms late (0, 200 and 400), so the three dots pulse in sequence
        // instead of together.
        long[] delays = new long[]{0, 200, 400};
        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.setDuration(1000);
            // -1 is ValueAnimator.INFINITE, so each animator repeats until it is cancelled.
            scaleAnimator.setRepeatCount(-1);
            // Copied into a final local so that each listener writes only its own dot's slot in
            // scales and alphas before requesting a redraw.
            final int index = i;
            addUpdateListener(scaleAnimator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    BouncingDotsDrawable.this.scales[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    BouncingDotsDrawable.this.redraw();
                }
            });
            scaleAnimator.setStartDelay(delays[i]);
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(new int[]{0, 255});
            alphaAnimator.setInterpolator(new LinearInterpolator());
            alphaAnimator.setDuration(1000);
            alphaAnimator.setRepeatCount(-1);
            addUpdateListener(alphaAnimator, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    BouncingDotsDrawable.this.alphas[index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    BouncingDotsDrawable.this.redraw();
                }
            });
            alphaAnimator.setStartDelay(delays[i]);
            // The list ends up with six animators, a scale and then an alpha for each dot in turn.
            context.add(scaleAnimator);
            context.add(alphaAnimator);
        }
        return context;
    }

}
