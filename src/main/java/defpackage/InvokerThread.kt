/*
 * Thread whose run executes the action assigned before start; if action was never set, run throws
 * UninitializedPropertyAccessException.
 */
package defpackage

class InvokerThread() : Thread() {
    internal lateinit var action: Action0
    override fun run() {
        action()
    }
}
