/*
 * Resolves a string resource by id on each call, formatting it with the arguments converted
 * through toFormatArgs against the same context.
 */
package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import com.galnorix.vmp.common.resources.span.utils.toFormatArgs

class ResourceFormatText(
    private val id: Int,
    private val formatArgs: List<TextResource>,
) : TextResource {

    override fun resolve(context: Context): CharSequence {
        return context.resources.getString(
            id,
            *formatArgs.toFormatArgs(context)
        )
    }

    override fun toString(): String {
        // Class.toString prefixes the name with "class "; the arguments are left out.
        return "${ResourceFormatText::class.java}(id=$id)"
    }

}
