package defpackage

import android.content.Context

/**
 * Color given directly as an int value.
 */
@JvmInline
value class IntColor(val color: Int) : Color2 {

    /**
     * Resolves color
     */
    override fun resolveColor(context: Context): Int = color
}
