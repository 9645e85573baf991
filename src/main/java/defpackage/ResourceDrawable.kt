/*
 * Inline wrapper for a drawable resource id; loading through ContextCompat throws if null comes
 * back.
 */
package defpackage

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

@JvmInline
value class ResourceDrawable(
    val drawableRes: Int,
) : DrawableResource2 {

    override fun getDrawable(context: Context): Drawable {
        return ContextCompat.getDrawable(context, drawableRes)!!
    }
}
