/*
 * Provides one shared no-argument function, INSTANCE, that returns an empty string on every call.
 */
package defpackage

import kotlin.jvm.internal.Lambda

class EmptyStringSupplier2 : Lambda<String>(0), () -> String {

    override fun invoke(): String {
        return ""
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyStringSupplier2()
    }
}
