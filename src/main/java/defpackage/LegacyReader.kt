/*
 * Deprecated reader that adds a suspending request taking a minimum count.
 */
package defpackage

@Deprecated("Use read { } instead.")
public interface LegacyReader : BaseReader {
    public suspend fun request(atLeast: Int): Boolean
}
