/*
 * Inline wrapper that adapts a MessageDigest to ByteStore by forwarding each call directly; per
 * MessageDigest, digest also resets the delegate.
 */
package defpackage

import kotlin.jvm.JvmInline
import java.security.MessageDigest

@JvmInline
internal value class DigestImpl(val delegate: MessageDigest) : ByteStore {
  override fun update(source: ByteArray) {
    delegate.update(source)
  }

  override suspend fun digest(): ByteArray = delegate.digest()

  override fun reset() {
    delegate.reset()
  }
}
