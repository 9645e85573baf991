/*
 * Writes a caller-supplied color space into a BitmapFactory.Options outColorSpace field, and does
 * nothing else.
 */
package defpackage;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class BitmapOptionsHelper {

    public static void setColorSpace(BitmapFactory.Options options, ColorSpace colorspace) {
        options.outColorSpace = colorspace;
    }
}
