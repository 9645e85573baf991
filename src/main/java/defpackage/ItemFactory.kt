/*
 * Singleton ComponentHolder2 whose create method builds an ItemComponentImpl.
 */
package defpackage

object ItemFactory : ComponentHolder2<ItemComponent>() {
    override fun create(): ItemComponent = ItemComponentImpl()
}
