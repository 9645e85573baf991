/*
 * Records thread context elements with their saved values through push, then restore gives each
 * value back to its element, last pushed first.
 */
package defpackage

private class ThreadContextStack(private val context: CoroutineContext, n: Int) {
    private var index = 0
    private val values = arrayOfNulls<Any?>(n)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index++] = element as ThreadContextElement<Any?>
    }

    // Restores the pushed elements in reverse order
    fun restore(context: CoroutineContext): Unit {
        // Walks all n slots with !!, so n pushes must happen before restore.
        for (i in elements.indices.reversed()) elements[i]!!.restoreThreadContext(context, values[i])
    }
}
