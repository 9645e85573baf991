/*
 * Supplies a Context, by default InfinityAdapterHolder's current appContext, which Impl keeps.
 */
package defpackage

import android.content.Context

interface ContextProvider3 {
    val context: Context
        get() = InfinityAdapterHolder.holder.get().appContext()

    class Impl : ContextProvider3
}
