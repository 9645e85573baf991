/*
 * Lazy that is already initialized and holds a value given at construction.
 */
package defpackage

import java.io.Serializable

internal class WrappedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true
    override fun toString(): String = value.toString()
}
