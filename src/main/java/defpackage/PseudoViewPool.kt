/*
 * Implements gzh without holding any views, mapping each tag to a zwh in a ConcurrentHashMap.
 * obtain reads through that map by tag on every call.
 */
package defpackage

import android.view.View
import java.util.concurrent.ConcurrentHashMap

class PseudoViewPool : gzh {
    private val factories = ConcurrentHashMap<String, zwh>()
    
    /**
     * Capacity is ignored, and registering a tag again replaces its earlier factory.
     */
    override fun aelurophile(tag: String, factory: zwh, capacity: Int) {
        factories[tag] = factory
    }
    
    override fun abligurition(tag: String) {
        factories.remove(tag)
    }
    
    override fun adullamite(tag: String, newCapacity: Int) {
        // Nothing is pooled, so capacity changes are ignored.
    }
    
    /**
     * The cast is unchecked, so the caller's T decides the returned type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> obtain(tag: String): T {
        return factories.acersecomic(tag).abligurition() as T
    }
}
