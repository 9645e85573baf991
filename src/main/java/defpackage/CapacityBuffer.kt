/*
 * Abstract contract for a growable buffer that reports its size, grows on request and exposes its
 * backing array.
 */
package defpackage

@f3d
internal abstract class CapacityBuffer<Array : Any?> {

	abstract fun size(): Int

	/**
	 * By default it asks for room for exactly one more element than the current size.
	 */
	abstract fun ensureCapacity(requiredCapacity: Int = size() + 1)

	abstract fun array(): Array
}
