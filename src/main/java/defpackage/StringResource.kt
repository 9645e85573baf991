/*
 * Text resource that looks up a string by id and formats it with arguments resolved against the
 * given Context.
 */
package defpackage

import android.content.Context

internal class StringResource(
    private val id: Int,
    private val formatArgs: List<Any>
) : TextResource {

    override fun resolve(context: Context): CharSequence {
        return context.resources.getString(id, *formatArgs.resolveFormatArgs(context))
    }

    override fun toString(): String {
        return "${StringResource::class.java}(id=$id)"
    }
}
