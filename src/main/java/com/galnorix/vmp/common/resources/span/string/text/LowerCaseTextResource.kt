package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import java.util.Locale
import kotlin.jvm.JvmInline

/**
 * The resource that wraps [TextResource] to lower case all [CharSequence].
 *
 * Lower case uses [Locale.ROOT], so the result doesn't depend on the device locale.
 *
 * @see lowerCase
 * ---------------------------------
 * @see [CharSequence]
 */
@JvmInline
value class LowerCaseTextResource(private val resource: TextResource) : TextResource {

    override fun resolve(context: Context): CharSequence {
        // toString() drops any spans of the wrapped text, so only the plain characters are
        // lowercased.
        return resource.resolve(context).toString().lowercase(Locale.ROOT)
    }

}
