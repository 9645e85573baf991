package defpackage

import android.content.Context

/**
 * Color resolved from the theme attribute [attrRes].
 */
@JvmInline
value class AttrResourceColor(
        private val attrRes: Int
) : Color2 {

    /**
     * Nothing is cached here; every call asks AttrResolver again with the given context.
     */
    override fun resolve(context: Context): Int =
            AttrResolver.resolveColor(context, attrRes, 0)

}
