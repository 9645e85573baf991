package com.galnorix.vmp.common.resources.span.string.text

import android.content.Context

/**
 * Возвращает текст, у которого все символы приведены к верхнему регистру
 */
@JvmInline
value class UpperCaseTextResource(private val resource: TextResource) : TextResource {
    /**
     * toString() drops any spans of the wrapped text; uppercase() ignores the device locale.
     */
    override fun resolve(context: Context): CharSequence = resource.resolve(context).toString().uppercase()
}
