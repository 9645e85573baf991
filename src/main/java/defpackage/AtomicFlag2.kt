/*
 * Holds one boolean in an AtomicBoolean, so reads and writes from different threads see each
 * other's updates.
 */
package defpackage

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wrapper around [AtomicBoolean] with simpler API
 */
class AtomicFlag2(initialValue: Boolean) {
    private val flag = AtomicBoolean(initialValue)

    fun get(): Boolean {
        return flag.get()
    }

    fun set(value: Boolean) {
        return flag.set(value)
    }
}
