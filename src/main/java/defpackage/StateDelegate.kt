/*
 * Binding lifecycle property whose holder is always the one passed in at construction.
 */
package defpackage

class StateDelegate(
    private val lifecycleHolder: LifecycleHolder,
) : BindingLifecycleProperty<Any, ViewBinding>(null, null) {

    override fun getLifecycleHolder(thisRef: Any): LifecycleHolder = lifecycleHolder
}
