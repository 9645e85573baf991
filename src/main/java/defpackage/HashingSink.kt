/*
 * Hashes the bytes of each write with either a message digest or a MAC by walking the source
 * buffer's segment chain, then passes the same write on to the forwarding superclass.
 */
package defpackage

import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Mac

class HashingSink protected constructor() :
  HashingSinkContract, ForwardingSink(null) {
  private var messageDigest: MessageDigest? = null
  private var mac: Mac? = null

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    checkOffsetAndCount(source.size, 0, byteCount)

    var remaining = byteCount
    var s = source.head!!
    while (remaining > 0) {
      // Takes the smaller of the bytes still owed and the bytes in this segment, e.g. 10 owed with
      // 4 in the segment hashes 4.
      val toHash = Math.min(remaining, (s.limit - s.pos).toLong()).toInt()
      // The digest is used when it is set; otherwise the MAC must be set.
      messageDigest?.update(s.data, s.pos, toHash)
        ?: mac!!.update(s.data, s.pos, toHash)
      remaining -= toHash.toLong()
      s = s.next!!
    }

    super.write(source, byteCount)
  }

  companion object {}
}
