/*
 * Incomplete state that always reports inactive and returns the node list it wraps.
 */
package defpackage

class ListHolder(val list: StateNodeList) : IncompleteState {
    override val isActive get() = false

    override fun nodeList() = list

    override fun toString(): String = super.toString()
}
