package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import com.galnorix.core.utils.text.capitalize
import kotlin.jvm.JvmInline

/**
 * The resource that wraps [TextResource] and capitalizes its resolved text.
 *
 * @see capitalize
 * ---------------------------------
 * @see [CharSequence]
 */
@JvmInline
value class CapitalizeTextResource(private val resource: TextResource) : TextResource {

    override fun resolve(context: Context): CharSequence {
        // The text goes through toString() before capitalize, so any spans of the wrapped text are
        // lost.
        return resource.resolve(context).toString().capitalize()
    }

}
