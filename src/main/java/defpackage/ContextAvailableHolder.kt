package defpackage

import android.content.Context

/**
 * Until peekAvailableContext() is non-null, callers needing a Context should register a listener
 * instead.
 */
interface ContextAvailableHolder {
    /**
     * Returns the [Context] if it is available, otherwise `null`; in that case a
     * [ContextAvailableListener] can be registered using [addOnContextAvailableListener].
     */
    fun peekAvailableContext(): Context?

    /**
     * Adds a new [ContextAvailableListener] that will be called back when the
     * `Context` is available.
     *
     * @param listener The listener that will be called back when the `Context` is available.
     */
    fun addOnContextAvailableListener(listener: ContextAvailableListener)

    /**
     * Removes a listener that was previously added via [addOnContextAvailableListener].
     *
     * @param listener The listener that should be removed.
     */
    fun removeOnContextAvailableListener(listener: ContextAvailableListener)
}
