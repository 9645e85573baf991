/*
 * Interface whose suspending read by default forwards to its reader's read.
 */
package defpackage

interface PagedSource {
  suspend fun read(): Datagram = reader.read()
  val reader: FrameReader<Datagram>
}
