/*
 * Wraps a lateinit AtomicBoolean; any get or set before assignment throws.
 */
package defpackage

import java.util.concurrent.atomic.AtomicBoolean

class AtomicFlag3 {
    lateinit var flag: AtomicBoolean

    fun isEnabled(): Boolean = flag.get()

    fun setEnabled(value: Boolean) {
        flag.set(value)
    }
}
