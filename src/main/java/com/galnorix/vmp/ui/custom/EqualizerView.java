/*
 * Draws a five-band equalizer. Each band is a vertical track with a knob whose height maps a gain
 * between minGain and maxGain, and a smooth curve joins the knobs, with text labels around them.
 * onMeasure derives trackBottom, bandWidth and stepHeight, which getBandX, getBandY and yToGain
 * all use, so positions are correct only after a measure pass. A touch picks a knob on down, sets
 * its gain from the finger's y on move and releases it on up or cancel, reporting each phase to
 * the listener. setValue instead animates every band to a new gain.
 */
package com.galnorix.vmp.ui.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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
    /**
     * The length 5 drives every loop and the spacing math. The four label arrays below are indexed
     * by the same band index, so they must have at least this many entries.
     */
    public final Band[] bands = new Band[5];
    public Paint linePaint, curvePaint, knobPaint, knobGlowPaint, textPaint;
    public OnSeekChangeListener listener;
    public int selectedIndex, accentColor, primaryColor, darkColor,
            knobColor, disabledColor;
    public TimeInterpolator interpolator;
    public float
            trackTop, bandWidth, knobRadius,
            paddingStart, stepHeight, selectedKnobRadius,
            bandLabelTextSize, bandDbTextSize,
            measuredWidth, trackBottom;
    /**
     * The gain range used by getBandY and yToGain: a span of 3000 units maps linearly onto the
     * track height.
     */
    public final int maxGain = 1500, minGain = -1500;
    public final String[] bandLabels = {"BASS", "LOW", "MID", "UPPER", "HIGH"};
    public final String[] bandFrequencies = {"64", "250", "1k", "4k", "16k"};
    public final String[] bandGainLabels = {"+16 dB", "+8 dB", "0 dB", "-8 dB", "-16 dB"};
    public Path curvePath;
    public boolean isTouching = false;



    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }


    /**
     * Reports the final gain of the dragged band, then sets selectedIndex to -1 so that no knob
     * matches the highlight check in onDraw.
     */
    public final void onTouchReleased() {
        if (listener != null) listener.onStopTracking(selectedIndex, bands[selectedIndex].gain);
        selectedIndex = -1;
        invalidate();
    }

    public final void initPaints() {
        // Bands are created here, before any measure or draw, with gain 0. getBandY places that
        // gain exactly halfway between trackTop and trackBottom.
        for (int i = 0; i < bands.length; i++) bands[i] = new Band(i);

        interpolator = new AccelerateDecelerateInterpolator();

        accentColor = Color.parseColor("#e67e22");
        primaryColor = Color.parseColor("#5185a9");
        darkColor = Color.parseColor("#254657");
        knobColor = Color.parseColor("#d6d6d6");
        // An eight-digit hex string is read as ARGB, so this is primaryColor's RGB at low alpha.
        disabledColor = Color.parseColor("#285185a9");


        linePaint = new Paint();
        linePaint.setStrokeWidth(dpToPx(4));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);


        curvePaint = new Paint();
        curvePaint.setColor(accentColor);
        curvePaint.setStrokeWidth(dpToPx(2));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setAntiAlias(true);
        curvePaint.setDither(true);


        knobPaint = new Paint();
        knobPaint.setColor(knobColor);
        knobPaint.setStyle(Paint.Style.FILL);
        knobPaint.setAntiAlias(true);
        knobPaint.setDither(true);


        knobGlowPaint = new Paint();
        knobGlowPaint.setColor(primaryColor);
        knobGlowPaint.setAlpha(100);
        knobGlowPaint.setStyle(Paint.Style.FILL);
        knobGlowPaint.setAntiAlias(true);
        knobGlowPaint.setDither(true);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);


        // Dimensions
        selectedKnobRadius = dpToPx(18);
        knobRadius = dpToPx(9);
        // trackTop is also the bottom margin, because onMeasure sets trackBottom to the height
        // minus trackTop.
        trackTop = dpToPx(40);
        paddingStart = dpToPx(50);
        bandLabelTextSize = dpToPx(12);
        bandDbTextSize = dpToPx(10);
    }


    /**
     * Always reports the click as handled, whatever super does.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                // Returning false when no knob is near leaves the gesture unconsumed, so this view
                // receives no MOVE or UP events for it.
                return selectBandAt(event.getX(), event.getY());

            case MotionEvent.ACTION_MOVE:
                moveSelectedBand(event.getY());
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchReleased();
                return true;

            default:
                return false;
        }
    }


    /**
     * Scans the bands in order and picks the first knob centre within 20 dp of the touch on both
     * axes, a square hit box. If none matches, the loop ends with band equal to bands.length.
     */
    public final boolean selectBandAt(float x, float y) {
        int band = 0;
        for (; band < bands.length; band++)
            if (Math.abs(getBandX(band) - x) < dpToPx(20) && Math.abs(getBandY(band) - y) < dpToPx(20))
                break;

        if (band == bands.length) return false;
        selectedIndex = band;
        isTouching = true;
        if (listener != null) listener.onStartTracking(band, bands[band].gain);
        invalidate();
        return true;
    }

    public final void moveSelectedBand(float y) {
        float bandY = getBandY(selectedIndex);
        bandY = bandY > trackBottom ? trackBottom :
                bandY < trackTop    ? trackTop :
                bandY;
        if (selectedIndex == -1 || bandY > trackBottom || bandY < trackTop)
            return;
        // yToGain clamps to the gain range, so dragging past either end pins the knob at that end
        // of the track.
        bands[selectedIndex].gain = yToGain(y);
        if (listener != null)
            listener.onProgressChanged(selectedIndex, bands[selectedIndex].gain);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        this.curvePath = new Path();
        // The average of descent and ascent is negative, because ascent is negative. Subtracting
        // it moves the baseline down so the text is vertically centred on the intended y.
        float textAscent = (textPaint.descent() + textPaint.ascent()) / 2;
        float topY = trackTop / 2 - textAscent;
        float bottomY = trackBottom + trackTop / 1.5f;
        float yOffset = dpToPx(4) + textAscent;

        for (int i = 0; i < bands.length; i++) {
            float x = getBandX(i);
            float y = getBandY(i);


            String label = bandLabels[i];
            String freq = bandFrequencies[i];
            String db = bandGainLabels[i];


            // Each segment runs from a band to the next, so only the first four bands start one.
            // The control points sit half a band width right of band i and left of band i+1, each
            // at its own band's height, which makes the curve flat at every knob.
            if (i < 4) {
                if (i == 0)
                    curvePath.moveTo(x, y);
                curvePath.cubicTo(x + bandWidth / 2.0f, y, getBandX(i + 1) - bandWidth / 2.0f,
                        getBandY(i + 1), getBandX(i + 1), getBandY(i + 1));
            }


            // Each track is drawn in two parts: primaryColor from trackBottom up to the knob, then
            // darkColor from the knob up to trackTop.
            linePaint.setColor(isEnabled() ? primaryColor : disabledColor);
            canvas.drawLine(x, trackBottom, x, y, linePaint);


            linePaint.setColor(isEnabled() ? darkColor : disabledColor);
            canvas.drawLine(x, y, x, trackTop, linePaint);


            // draw labels
            textPaint.setTextSize(bandLabelTextSize);

            textPaint.setColor(isEnabled() ? accentColor : disabledColor);
            canvas.drawText(label, x - yOffset, topY, textPaint);


            textPaint.setColor(isEnabled() ? primaryColor : disabledColor);
            canvas.drawText(freq, x - yOffset, bottomY, textPaint);


            textPaint.setTextSize(bandDbTextSize);
            // The gain scale labels share the band loop because both have five entries. They sit
            // at x = bandWidth / 2 and step down by stepHeight from trackTop, so the last one
            // lands on trackBottom.
            canvas.drawText(db, bandWidth / 2, trackTop + stepHeight * i + yOffset + dpToPx(5.5f), textPaint);
        }


        // The curve is drawn after all tracks so it lies over them, and the knobs come in a later
        // loop so they lie over the curve.
        canvas.drawPath(curvePath, curvePaint);

        // Draw Knobs
        for (int i = 0; i < bands.length; i++) {
            float x = getBandX(i);
            float y = getBandY(i);

            if (isTouching && selectedIndex == i)
                canvas.drawCircle(x, y, selectedKnobRadius, knobGlowPaint);

            canvas.drawCircle(x, y, knobRadius, knobPaint);
        }
    }


    /**
     * Only the curve and knob paints are switched here, because onDraw picks the track and text
     * colours from isEnabled() on every draw.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            curvePaint.setColor(disabledColor);
            knobPaint.setColor(Color.GRAY);
        } else {
            curvePaint.setColor(accentColor);
            knobPaint.setColor(knobColor);
        }
        invalidate();
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Example: width 1080 px, height 600 px, trackTop 120 px and paddingStart 150 px (at 3 px per
     * dp). These give trackBottom 480, bandWidth (1080 - 150) / 5 = 186 and stepHeight (480 - 120)
     * / 4 = 90.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuredWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        float measuredHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        trackBottom = measuredHeight - trackTop;
        bandWidth = (measuredWidth - paddingStart) / bands.length;
        stepHeight = (trackBottom - trackTop) / (bands.length - 1);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Band centres start half a band width past paddingStart and step by bandWidth. With the
     * numbers above, index 0 is at 243 and index 4 at 987.
     */
    public final float getBandX(int index) {
        return bandWidth / 2 + bandWidth * index + paddingStart;
    }

    /**
     * minGain maps to trackBottom and maxGain to trackTop. With the numbers above, gain 750 gives
     * 480 - 360 * 2250 / 3000 = 210.
     */
    public final float getBandY(int index) {
        return trackBottom - (trackBottom - trackTop) * (bands[index].gain - minGain) / (maxGain - minGain);
    }

    /**
     * This reduces to 1500 - (y - trackTop) * 3000 / (trackBottom - trackTop), the inverse of
     * getBandY, and the result is clamped to minGain..maxGain. With the numbers above, y = 210
     * gives 1500 - 90 * 3000 / 360 = 750.
     */
    public final float yToGain(float y) {
        float gain = Math.abs(minGain) + maxGain - (y - trackTop) * (Math.abs(minGain) + maxGain) / (trackBottom - trackTop) - maxGain;
        return Math.min(gain, maxGain) < minGain ? minGain : Math.min(gain, maxGain);
    }

    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero, so a mid-animation gain such as 749.6 comes back as 749.
     */
    public int[] getValues() {
        int[] values = new int[bands.length];
        for (int i = 0; i < bands.length; i++) values[i] = (int) bands[i].gain;
        return values;
    }

    /**
     * values must hold at least bands.length entries, or indexing throws. One 500 ms animator per
     * band runs from the current gain and writes the gain and redraws on every frame. When it ends
     * it reports onStopTracking with the target, so a listener gets one such callback per band.
     */
    public void setValue(final int... values) {
        for (int i = 0; i < bands.length; i++) {
            final int index = i;
            ValueAnimator animator = ValueAnimator.ofFloat(bands[index].gain, values[index]);
            animator.setInterpolator(interpolator);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    bands[index].gain = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) listener.onStopTracking(index, values[index]);
                }
            });

            animator.start();
        }
    }

    /**
     * Holds one band's mutable gain in minGain..maxGain units, written both by touch and by
     * setValue animators.
     */
    public static class Band {
        public int index;
        public float gain = 0;

        public Band(int i) {
            index = i;
        }
    }

    /**
     * onStopTracking fires both on touch release and at the end of each band's setValue animation.
     */
    public interface OnSeekChangeListener {
        void onStartTracking(int band, float gain);

        void onStopTracking(int band, float gain);

        void onProgressChanged(int band, float gain);
    }
}
