/*
 * A single shared object that specializes StateHolder4 for InfinityAdapter.
 */
package defpackage

object InfinityAdapterHolder: StateHolder4<InfinityAdapter>()
