/*
 * Finds an Item by name, possibly null, and registers callbacks for item addition, change and
 * removal, plus VariableListener observers.
 */
package defpackage

interface ItemRepository2 {
    fun findItem(name: String): Item?

    fun addOnItemAdded(observer: Function1<Item, Unit>)

    fun addOnItemChanged(observer: Function1<Item, Unit>)

    fun addOnItemRemoved(observer: Function1<Item, Unit>)

    fun addObserver(observer: VariableListener)

    fun removeObserver(observer: VariableListener)

    companion object
}
