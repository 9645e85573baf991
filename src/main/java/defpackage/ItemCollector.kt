package defpackage

/**
 * Single-method interface that supplies items of any type argument and can be written as a lambda.
 */
fun interface ItemCollector {
    fun items(): Collection<Item<*>>
}
