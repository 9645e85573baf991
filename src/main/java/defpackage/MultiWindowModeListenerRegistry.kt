/*
 * Lets callers register and unregister ValueConsumer2<rva> listeners for multi-window mode
 * changes.
 */
package defpackage

interface MultiWindowModeListenerRegistry {

    fun addOnMultiWindowModeChangedListener(listener: ValueConsumer2<rva>)

    fun removeOnMultiWindowModeChangedListener(listener: ValueConsumer2<rva>)

}
