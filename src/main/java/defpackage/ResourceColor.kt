/*
 * Holds a color resource id and resolves it to a color int for a given Context through
 * ContextCompat.
 */
package defpackage

import android.content.Context
import androidx.core.content.ContextCompat

@JvmInline
value class ResourceColor(val colorRes: Int) : Color2 {
    override fun getColor(context: Context): Int = ContextCompat.getColor(context, colorRes)
}
