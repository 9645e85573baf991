/*
 * Caches one value per class behind a soft reference; compute must be assigned before the first
 * lookup.
 */
package defpackage

import java.lang.ref.SoftReference

internal class SoftClassValue<V : Any> : ClassValue<SoftReference<V>>() {
    lateinit var compute: (Class<*>) -> V

    override fun computeValue(type: Class<*>): SoftReference<V> = SoftReference(compute(type))
}
