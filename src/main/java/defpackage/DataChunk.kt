/*
 * One numbered piece of a byte payload, together with the total chunk count.
 */
package defpackage

public class DataChunk(
  public val current: Int,
  public val total: Int,
  public val data: ByteArray,
)
