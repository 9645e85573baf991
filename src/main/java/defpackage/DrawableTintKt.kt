package defpackage

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Wraps this drawable and tints the wrapped drawable with [color].
 *
 * @receiver Drawable to tint
 * @param color Tint color
 */
fun Drawable.tint(color: Int): Drawable {
    // The tint is set on the wrapper, so callers should use the returned drawable.
    val wrapped = DrawableCompat.wrap(this)
    DrawableCompat.setTint(wrapped, color)
    return wrapped
}
