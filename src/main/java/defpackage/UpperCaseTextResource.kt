/*
 * Wraps a TextResource and upper-cases its text each time it is resolved against a Context.
 */
package defpackage

import android.content.Context

@JvmInline
value class UpperCaseTextResource(
    private val resource: TextResource,
) : TextResource {

    override fun resolve(context: Context): CharSequence {
        // toString drops any spans of the resolved CharSequence, and uppercase converts using the
        // root locale.
        return resource.resolve(context).toString().uppercase()
    }

    override fun toString(): String = toStringImpl(resource)

    companion object {
        private inline fun toStringImpl(resource: TextResource): String {
            return "UpperCaseTextResource(resource=$resource)"
        }
    }
    
}
