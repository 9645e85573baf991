/*
 * Read-only property delegate yielding a view binding that can be cleared.
 */
package defpackage

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

internal interface ResettableCache<R, T : ViewBinding> : ReadOnlyProperty<R, T> {

    fun clear()
}
