/*
 * Custom view that draws a five-band equalizer: a vertical track with a knob for each band, a
 * smooth curve joining the knobs, and band, frequency and gain labels. Values run from -1500 to
 * 1500 and map linearly onto the span between topY and bottomY, which onMeasure derives from the
 * view height. A touch-down picks the knob within 20dp, each move sets that bar from the finger's
 * y, and up or cancel ends the drag; every step is reported to an OnSeekChangeListener. setValue
 * animates all bars to new values over 500 ms rather than jumping.
 */
package com.galnorix.vmp.common.ui.components.custom.equalizer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class EqualizerView extends View {

    /** Colors */
    public int accentColor;
    public int primaryColor;

    public int darkColor;
    public int grayColor;
    public int disabledColor;

    public float topY;         // 曲线上最高点的上坐标
    public float bottomY;      // 曲线上最低点的下坐标

    /**
     * Fixed at -1500 and 1500 by the constructor; barY and yToValue use their summed magnitudes,
     * 3000, as the full range.
     */
    public final int minValue;
    public final int maxValue;

    public float viewWidth;

    /**
     * Width of each of the five columns once leftPadding is removed; it is set in onMeasure and is
     * zero before the first measure.
     */
    public float columnWidth;
    public float leftPadding;
    public float labelSpacing;                // 均衡器文字部分之间的间隔

    public float labelTextSize;            // 均衡器标签文字大小
    public float gainTextSize;           // 均衡器标签数值部分文字大小

    /**
     * Always five entries, created in initViews; every loop and label array in this class assumes
     * that count.
     */
    public final Bar[] bars = new Bar[5];

    public TimeInterpolator interpolator;

    public Paint linePaint;
    public Paint curvePaint;
    public Paint knobPaint;
    public Paint selectedPaint;
    public Paint textPaint;
    public float selectedRadius;
    public float knobRadius;
    public Path curvePath;

    /**
     * Set by startDrag; onDraw draws the selection halo only when this is true and selectedIndex
     * matches the knob.
     */
    public boolean touching = false;
    /**
     * Set to -1 by a missed startDrag and by stopDrag; dragTo does nothing while it is negative.
     */
    public int selectedIndex;
    public final String[] bandNames = new String[]{"BASS", "LOW", "MID", "UPPER", "HIGH"};
    public final String[] frequencyLabels = new String[]{"64", "250", "1k", "4k", "16k"};
    /**
     * Drawn one per row down the left side, from +16 dB at topY to -16 dB at bottomY.
     */
    public final String[] gainLabels = new String[]{"+16 dB", "+8 dB", "0 dB", "-8 dB", "-16 dB"};

    public OnSeekChangeListener listener;  // 事件回调


    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxValue = 1500;
        minValue = -1500;
        initViews();
    }

    public static OnSeekChangeListener getListener(EqualizerView view) {
        return view.listener;
    }

    public static Bar[] getBars(EqualizerView view) {
        return view.bars;
    }

    /**
     * Centre x of column i. With leftPadding 50 and columnWidth 100 (px), bar 2 sits at 100*2 + 50
     * + 50 = 300.
     */
    public final float barX(int i) {
        return columnWidth * i + leftPadding + columnWidth / 2;
    }

    /**
     * Maps maxValue to topY and minValue to bottomY. With topY 40 and bottomY 440, value 0 gives
     * 440 - 400*1500/3000 = 240, the midpoint.
     */
    public final float barY(int i) {
        return bottomY - (bottomY - topY) * (bars[i].value + maxValue) / (maxValue + Math.abs(minValue));
    }

    /**
     * Inverse of barY, clamped to [minValue, maxValue]. With topY 40 and bottomY 440, y 140 gives
     * 3000 - 100*3000/400 - 1500 = 750, and y 0 gives 1800, which is clamped to 1500.
     */
    public final float yToValue(float y) {
        float range = Math.abs(minValue) + maxValue;
        float value = range - (y - topY) * range / (bottomY - topY) - maxValue;
        if (value > maxValue) {
            return maxValue;
        }
        if (value < minValue) {
            return minValue;
        }
        return value;
    }

    /**
     * Called from the constructor before any measure pass, so it sets only sizes that do not
     * depend on the view's dimensions; bottomY, columnWidth and labelSpacing wait for onMeasure.
     */
    public final void initViews() {
        for (int i = 0; i < 5; i++) {
            bars[i] = new Bar(i);
        }
        interpolator = new AccelerateDecelerateInterpolator();

        accentColor = Color.parseColor("#e67e22");
        primaryColor = Color.parseColor("#5185a9");
        darkColor = Color.parseColor("#254657");
        grayColor = Color.parseColor("#d6d6d6");
        disabledColor = Color.parseColor("#285185a9");

        linePaint = new Paint();
        linePaint.setStrokeWidth(dp(4));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        curvePaint = new Paint();
        curvePaint.setColor(accentColor);
        curvePaint.setStrokeWidth(dp(2));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setAntiAlias(true);
        curvePaint.setDither(true);

        knobPaint = new Paint();
        knobPaint.setColor(grayColor);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setAntiAlias(true);
        knobPaint.setDither(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(primaryColor);
        selectedPaint.setAlpha(100);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setDither(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        selectedRadius = dp(18);
        knobRadius = dp(9);

        topY = dp(40);
        leftPadding = dp(50);

        labelTextSize = dp(12);
        gainTextSize = dp(10);
    }

    /**
     * Invoked by setValue's update listener for one bar per animator.
     */
    public final void updateBarValue(int index, ValueAnimator animation) {
        bars[index].value = (float) animation.getAnimatedValue();
        invalidate();
    }

    /* ------ Touch Handling ------ */

    public final boolean dragTo(float y) {
        if (selectedIndex < 0) return false;
        float barY = barY(selectedIndex);

        if (barY > bottomY) {
            barY = bottomY;
        }

        if (barY < topY) {
            barY = topY;
        }

        if (barY > bottomY || barY < topY) {
            return false;
        }

        // The listener gets the raw float, and getValues truncates it later.
        bars[selectedIndex].value = yToValue(y);

        if (listener != null) {
            listener.onSeekChanged(selectedIndex, bars[selectedIndex].value);
        }

        invalidate();
        return true;
    }

    /**
     * Converts density-independent pixels to pixels for the current display; dp(20) is 40 px at
     * density 2.
     */
    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Hit-tests knobs from 0 to 4 within a 20dp square around each. The first match wins, so
     * overlapping knobs favor the lower index.
     */
    public final boolean startDrag(float x, float y) {
        int i;
        for (i = 0; i < 5; i++) {
            float dx = barX(i) - x;
            float dy = barY(i) - y;
            if (Math.abs(dx) < dp(20) && Math.abs(dy) < dp(20)) {
                break;
            }
        }
        // i reaches 5 only when the loop ends without a break, which means no knob was hit.
        if (i == 5) {
            selectedIndex = -1;
            return false;
        }
        selectedIndex = i;
        touching = true;

        if (listener != null) {
            listener.onSeekStart(i, bars[i].value);
        }

        invalidate();
        return true;
    }

    /**
     * Notifies onSeekStop even when no knob was selected.
     */
    public final void stopDrag() {
        if (listener != null) {
            listener.onSeekStop();
        }
        selectedIndex = -1;
        invalidate();
    }

    /**
     * Casts truncate toward zero, so 749.9 becomes 749 and -0.5 becomes 0.
     */
    public int[] getValues() {
        int[] values = new int[5];
        for (int i = 0; i < 5; i++) {
            values[i] = (int) bars[i].value;
        }
        return values;
    }

    /**
     * Rebuilds the curve on every frame. The curve starts at bar 0 and adds a cubic segment from
     * each bar to the next, with control points half a column away at each endpoint's height,
     * which gives a flat tangent at every knob. Tracks are drawn light below the knob and dark
     * above it, then the curve, then the knobs on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.curvePath = new Path();

        float textCenterOffset = (textPaint.descent() + textPaint.ascent()) / 2;

        // (ascent + descent)/2 is negative, so subtracting it moves the baseline down and centres
        // band names in the strip above topY.
        float bandTextY = topY / 2 - textCenterOffset;
        // Dividing by 3/2 places frequency labels two thirds of topY below bottomY.
        float frequencyTextY = bottomY + topY / (3f / 2f);
        float gainTextXOffset = textCenterOffset + dp(4);
        for (int i = 0; i < 5; i++) {
            float x = barX(i);
            float y = barY(i);

            String bandName = this.bandNames[i];
            String frequencyLabel = this.frequencyLabels[i];
            String gainLabel = this.gainLabels[i];

            // Only the first four bars start a segment, because the last bar has no successor.
            if (i < 4) {
                if (i == 0) {
                    curvePath.moveTo(x, y);
                }
                curvePath.cubicTo(x + columnWidth / 2, y,
                        barX(i + 1) - columnWidth / 2,
                        barY(i + 1), barX(i + 1),
                        barY(i + 1));
            }

            linePaint.setColor(isEnabled() ? primaryColor : disabledColor);
            canvas.drawLine(x, bottomY, x, y, linePaint);

            linePaint.setColor(isEnabled() ? darkColor : disabledColor);
            canvas.drawLine(x, y, x, topY, linePaint);

            textPaint.setTextSize(labelTextSize);
            textPaint.setColor(isEnabled() ? accentColor : disabledColor);
            canvas.drawText(bandName, x - gainTextXOffset, bandTextY, textPaint);

            textPaint.setColor(isEnabled() ? primaryColor : disabledColor);
            canvas.drawText(frequencyLabel, x - gainTextXOffset, frequencyTextY, textPaint);

            textPaint.setTextSize(gainTextSize);
            // Row i sits at topY + labelSpacing*i, so row 0 lines up with the top of the track and
            // row 4 with its bottom.
            canvas.drawText(gainLabel, columnWidth / 2f, topY + labelSpacing * i + gainTextXOffset + dp(5.5f), textPaint);
        }

        canvas.drawPath(curvePath, curvePaint);
        for (int i = 0; i < 5; i++) {
            float x = barX(i);
            float y = barY(i);
            if (touching && selectedIndex == i) {
                canvas.drawCircle(x, y, selectedRadius, selectedPaint);
            }
            canvas.drawCircle(x, y, knobRadius, knobPaint);
        }
    }

    /**
     * With height 480 and topY 40, bottomY is 440 (the same margin at both ends) and labelSpacing
     * is 100, so the gain rows are evenly spread across the track.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        float viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        bottomY = viewHeight - topY;
        columnWidth = (viewWidth - leftPadding) / 5;

        labelSpacing = (bottomY - topY) / 4;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return dragTo(event.getY());
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            case MotionEvent.ACTION_DOWN:
                return startDrag(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * Only the curve and knob paints are switched here; line and text colors are picked from
     * isEnabled() on each draw.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            curvePaint.setColor(disabledColor);
            knobPaint.setColor(Color.GRAY);
        } else {
            curvePaint.setColor(accentColor);
            knobPaint.setColor(grayColor);
        }
        invalidate();
    }

    /**
     * id is the bar index from 0 to 4, and value is the float in the -1500 to 1500 range.
     */
    public interface OnSeekChangeListener {
        void onSeekStart(int id, float value);

        void onSeekChanged(int id, float value);

        void onSeekStop();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Needs at least five entries, and the values are not clamped. Each bar eases from its current
     * value over 500 ms. onSeekStop fires as each animation ends, so a listener gets five calls
     * per setValue.
     */
    public void setValue(int[] values) {
        for (int i = 0; i < 5; i++) {
            ValueAnimator valueAnim = ValueAnimator.ofFloat(bars[i].value, values[i]);
            valueAnim.setInterpolator(interpolator);
            valueAnim.setDuration(500L);
            // Copies i into a final local for the lambda, so each closure updates its own bar.
            final int index = i;
            valueAnim.addUpdateListener(animation -> updateBarValue(index, animation));
            valueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onSeekStop();
                    }
                }
            });
            valueAnim.start();
        }
    }

    /**
     * value starts at 0, which barY places at the middle of the track.
     */
    public static class Bar {
        public int index;
        public float value = 0;

        public Bar(int i) {
            this.index = i;
        }

    }

}
