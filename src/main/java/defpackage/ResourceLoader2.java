/*
 * Subclasses override single methods to supply typefaces, bitmaps or resolved strings, and callers
 * must handle the false and null results of this base class.
 */
package defpackage;

import android.graphics.Bitmap;
import android.graphics.Typeface;

/** Default lookups; every method reports that nothing is available. */
public class ResourceLoader2 {
    public boolean supports(String key) {
        return false;
    }

    public Typeface loadTypeface(String familyName, int style, String token) {
        return null;
    }

    public Bitmap loadBitmap(String token) {
        return null;
    }

    public String resolve(String token) {
        return null;
    }
}
