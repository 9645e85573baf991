/*
 * Anything that can hand out a ChannelHub carrying values of type T.
 */
package defpackage

interface ValueSource2<T> {
    fun channel(): ChannelHub<T>
}
