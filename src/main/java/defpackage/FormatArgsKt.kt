/*
 * Turns text resources into a format-argument array, resolving non-plain ones through the context.
 */
package defpackage

import android.content.Context

fun List<TextResource>.toFormatArgs(context: Context): Array<Any> =
    map { if (it is PlainText) it.value else it.resolve(context) }
        .toTypedArray()
