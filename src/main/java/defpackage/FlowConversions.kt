package defpackage

/**
 * Adapts this [ItemDiffCallback] to an [ItemDiffCallback2].
 */
public fun ItemDiffCallback.toItemDiffCallback2(): ItemDiffCallback2 =
    ItemDiffCallback2(CallbackAdapters.adapt(this))
