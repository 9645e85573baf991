// Stand-in for the EqualizerView library (not on Maven Central): animated "now playing" bars.
package eu.gsottbauer.equalizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EqualizerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] heights = {0.4f, 0.8f, 0.6f};
    private boolean animating;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setBarColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public Boolean isAnimating() {
        return animating;
    }

    public void animateBars() {
        animating = true;
        postOnAnimation(this::step);
    }

    public void stopBars() {
        animating = false;
    }

    private void step() {
        if (!animating) return;
        for (int i = 0; i < heights.length; i++) heights[i] = 0.2f + (float) Math.random() * 0.8f;
        invalidate();
        postOnAnimationDelayed(this::step, 150);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (heights.length * 2f - 1f);
        for (int i = 0; i < heights.length; i++) {
            float left = i * 2 * w;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + w, getHeight(), paint);
        }
    }
}
