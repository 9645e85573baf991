/*
 * Wraps a text resource and lowercases its resolved text with Locale.ROOT rules, returning a plain
 * String.
 */
package defpackage

import android.content.Context
import java.util.Locale

@JvmInline
value class LowerCaseTextResource(val resource: TextResource) : TextResource {
    override fun resolve(context: Context): CharSequence =
        resource.resolve(context).toString().lowercase(Locale.ROOT)
}
