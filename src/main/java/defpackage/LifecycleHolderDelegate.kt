/*
 * Property delegate whose getValue returns lifecycleHolder, which must be assigned before the
 * first read.
 */
package defpackage

class LifecycleHolderDelegate protected constructor() : BindingPropertyBase<Any, BindingModel>(null, null) {
    lateinit var lifecycleHolder: LifecycleHolder
    override fun getValue(thisRef: Any): LifecycleHolder = lifecycleHolder
}
