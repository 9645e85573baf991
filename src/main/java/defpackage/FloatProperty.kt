package defpackage

import android.util.Property

/**
 * A type-specific variant of [android.util.Property] for fields of type `float`.
 */
abstract class FloatProperty<T>(name: String) : Property<T, Float>(Float::class.java, name) {
    /**
     * A type-specific variant of [set] for `float` values.
     */
    open fun setValue(target: T, value: Float) {
        applyValue(target, value)
    }

    /**
     * The boxed Property.set routes through setValue, so an override of setValue also covers set.
     */
    override fun set(target: T, value: Float) {
        setValue(target, value)
    }

    /**
     * Writes [value] to [target].
     */
    abstract fun applyValue(target: T, value: Float)
}
