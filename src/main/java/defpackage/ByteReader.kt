/*
 * Deprecated byte source that adds a suspending readAtLeast call returning a Boolean.
 */
package defpackage

@Deprecated(
  message = "Use read { } instead."
)
interface ByteReader: ByteSource {
  suspend fun readAtLeast(atLeast: Int): Boolean
}
