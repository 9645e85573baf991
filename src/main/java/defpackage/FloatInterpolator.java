/*
 * Maps a float input to an interpolated float and exposes an offset.
 */
package defpackage;

public interface FloatInterpolator {
    float getInterpolation(float f);
    float getOffset();
}
