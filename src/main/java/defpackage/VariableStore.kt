/*
 * Registry of named variables that can be looked up, declared, observed and reset, with each
 * observing method returning a Subscription.
 */
package defpackage

interface VariableStore : DictionaryLookup {
    /**
     * The nullable result allows for a name that matches no variable.
     */
    fun findVariable(name: String): Item?
    fun observeVariable(
        name: String,
        errorCollector: ErrorCollector?,
        invokeOnSubscription: Boolean,
        observer: (Item) -> Unit
    ): Subscription

    fun observe(owner: ExpressionResolver, callback: (Item) -> Unit)
    fun allVariables(): List<Item>
    fun observeAll(names: List<String>, invokeOnSubscription: Boolean, observer: (Item) -> Unit): Subscription
    fun observeNames(names: List<String>, observer: (Item) -> Unit): Subscription
    fun reset()
    fun clear()
    fun addSource(source: ItemRepository2)
    fun declare(variable: Item)
}
