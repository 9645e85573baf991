/*
 * Base managed resource with priority zero and empty attach and dispose hooks.
 */
package defpackage

abstract class AbstractSubscriber<T> : ManagedResource<T> {
    override fun priority(): Int = 0
    override fun attach(instance: Any) {

    }

    override fun dispose() {

    }

}
