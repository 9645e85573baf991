/*
 * Serializable class over an enum type that declares no state.
 */
package defpackage

import java.io.Serializable

internal class EnumHolder<E : Enum<E>> : Serializable {

    companion object
}
