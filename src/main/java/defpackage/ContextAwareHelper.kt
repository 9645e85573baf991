/*
 * Keeps the latest Context and a set of listeners. A listener added while a context is stored is
 * called at once with it, and each dispatch stores the context and then calls every registered
 * listener.
 */
package defpackage

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

public final class ContextAwareHelper public constructor(){
    /**
     * A copy-on-write set lets dispatch iterate a snapshot while listeners are added or removed;
     * adding a listener twice keeps one entry.
     */
    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    public fun addOnContextAvailableListener(listener: OnContextAvailableListener) {
        val context: Context? = this.peekAvailableContext()
        if (context != null) {
            listener.onContextAvailable(context)
        }
        this.listeners.add(listener)
    }

    public fun clearAvailableContext() {
        this.context = null
    }

    public fun dispatchOnContextAvailable(context: Context) {
        // Stored before notifying, so a listener added during dispatch gets this context
        // immediately.
        this.context = context
        val iterator: Iterator<*> = this.listeners.iterator()
        while (iterator.hasNext()) {
            val listener: OnContextAvailableListener =
                iterator.next() as OnContextAvailableListener
            listener.onContextAvailable(context)
        }
    }

    public fun peekAvailableContext(): Context? {
        return this.context
    }

    public fun removeOnContextAvailableListener(listener: OnContextAvailableListener) {
        this.listeners.remove(listener)
    }
}
