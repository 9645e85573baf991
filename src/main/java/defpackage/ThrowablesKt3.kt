/*
 * Adds a suppressed exception through reflection. Throwable.addSuppressed is looked up lazily,
 * once. If that lookup fails, the call does nothing.
 */
package defpackage

import java.lang.reflect.Method

private val addSuppressedMethodHolder: Lazy<Method?> = lazy {
    try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (_: Throwable) {
        null
    }
}

fun Throwable.addSuppressedCompat(other: Throwable) {
    addSuppressedMethod?.invoke(this, other)
}

private val addSuppressedMethod: Method? by addSuppressedMethodHolder
