package defpackage

import java.nio.charset.Charset

/**
 * Contains standard instances of [Charset] classes.
 */
object Charsets {
  /**
   * Volatile so that a charset cached by one thread is seen by the others.
   */
  @Volatile
  private var cachedUtf32Le: Charset? = null

  @Volatile
  private var cachedUtf32Be: Charset? = null

  /**
   * UTF-8 Charset. This encoding supports all of Unicode.
   */
  @JvmField public val UTF_8: Charset = Charset.forName("UTF-8")

  /**
   * UTF-16 Charset.  This encoding supports all of Unicode.
   */
  @JvmField public val UTF_16: Charset = Charset.forName("UTF-16")

  /**
   * UTF-16BE.  This encoding supports all of Unicode.  Byte order is big-endian (high byte first).
   */
  @JvmField val UTF_16BE: java.nio.charset.Charset = java.nio.charset.Charset.forName("UTF-16BE")

  /**
   * UTF-16LE.  This encoding supports all of Unicode.  Byte order is little-endian (low byte first).
   */
  @JvmField val UTF_16LE: java.nio.charset.Charset = java.nio.charset.Charset.forName("UTF-16LE")

  /**
   * UTF-32BE. This encoding supports all of Unicode. Byte order is big-endian (high byte first).
   * Looked up on first use.
   */
  val UTF_32BE: java.nio.charset.Charset
    get() = utf32Be()

  /**
   * UTF-32LE. This encoding supports all of Unicode. Byte order is little-endian (low byte first).
   * Looked up on first use.
   */
  val UTF_32LE: java.nio.charset.Charset
    get() = utf32Le()

  /**
   * US-ASCII.  This is a 7-bit character encoding.
   */
  @JvmField public val US_ASCII: Charset = Charset.forName("US-ASCII")

  /**
   * ISO Latin Alphabet No.&nbsp;1 (ISO-LATIN-1), also known as "ISO-8859-1".
   */
  @JvmField public val ISO_8859_1: Charset = Charset.forName("ISO-8859-1")

  /**
   * Lazy lookup without a lock: two threads may both call forName, and each still gets a valid
   * charset.
   */
  private fun utf32Be(): Charset {
    var cached = cachedUtf32Be
    if (cached == null) {
      // forName throws UnsupportedCharsetException if the runtime lacks this charset, and nothing
      // is cached then.
      cached = Charset.forName("UTF-32BE")
      cachedUtf32Be = cached
    }
    return cached
  }

  private fun utf32Le(): Charset {
    var cached = cachedUtf32Le
    if (cached == null) {
      cached = Charset.forName("UTF-32LE")
      cachedUtf32Le = cached
    }
    return cached
  }
}
