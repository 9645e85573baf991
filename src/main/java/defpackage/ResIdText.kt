/*
 * Wraps a string resource id and resolves it to text through the context's resources.
 */
package defpackage

import android.content.Context
import androidx.annotation.StringRes

@JvmInline
value class ResIdText(@StringRes val id: Int) : TextResource {
    override fun resolve(context: Context): CharSequence = context.resources.getString(id)
}
