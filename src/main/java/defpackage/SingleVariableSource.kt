/*
 * Serves Item variables from a name-keyed map, hands observer callbacks to every item and keeps a
 * listener collection. The variables, onVariableRequested and observers properties are lateinit,
 * so each must be assigned before any method that reads it.
 */
package defpackage

open class SingleVariableSource : ItemRepository2 {
    lateinit var variables: Map<String, Item>
    lateinit var onVariableRequested: (name: String) -> Unit
    lateinit var observers: MutableCollection<VariableListener>

    override fun observeVariableChanges(observer: (Item) -> Unit) {
        variables.values.forEach {
            it.observeChanges(observer)
        }
    }

    override fun addObserver(observer: VariableListener) {
        observers += observer
    }

    override fun observeVariables(observer: (Item) -> Unit) {
        variables.values.forEach {
            it.observe(observer)
        }
    }

    override fun removeObserver(observer: VariableListener) {
        observers -= observer
    }

    override fun forEachVariable(observer: (Item) -> Unit) {
        variables.values.forEach {
            observer(it)
        }
    }

    override fun getVariable(name: String): Item? {
        // Runs the request hook on every lookup, even when the name is absent and null is
        // returned.
        onVariableRequested(name)
        return variables[name]
    }
}
