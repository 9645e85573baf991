/*
 * Contract for storing views by string tag, each registered with a provider and a capacity that
 * resize can change later.
 */
package defpackage

import android.view.View

public interface ViewRegistry {
    public fun <T : View> register(tag: String, provider: ViewProvider<T>, capacity: Int)
    public fun resize(tag: String, newCapacity: Int)
    public fun <T : View> find(tag: String): T
    public fun remove(tag: String)
}
