package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context
import kotlin.jvm.JvmInline

/**
 *
 * The resource that wraps a string resource id.
 *
 * ### Example:
 *
 * ```
 * val RES_STRING_WELCOME: Int
 * ResourceText(RES_STRING_WELCOME)
 *
 * TextResource.ofResId(RES_STRING_WELCOME)
 * ```
 *
 * @see TextResource.Companion.ofResId
 * --------------------------
 * @see [StringText]
 * @see ResourceFormatText
 */
@JvmInline
value class ResourceText(private val id: Int) : TextResource {

    override fun resolve(context: Context): CharSequence {
        // The string follows the configuration of the given context, so it may differ between
        // contexts.
        return context.resources.getString(id)
    }

    /**
     * Printing the id keeps toString free of any Context.
     */
    override fun toString(): String {
        return "${ResourceText::class.java}(id=$id)"
    }

}
