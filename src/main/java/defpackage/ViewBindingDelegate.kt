/*
 * Property delegate that, on each read, casts a stored ViewBinding to the requested binding type
 * T.
 */
package defpackage

import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Property delegate that always returns the given [viewBinding].
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ViewBindingDelegate<R : Any, T : ViewBinding>(
    protected val viewBinding: ViewBinding
) : ViewBindingProperty<R, T> {
    /**
     * The cast is unchecked, so a binding of the wrong type fails only where the caller uses the
     * result as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: R,
        property: KProperty<*>
    ): T = viewBinding as T

    /**
     * Clearing does nothing, so the delegate keeps holding the binding.
     */
    override fun clear() = Unit
}
