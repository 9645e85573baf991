package defpackage

/**
 * Returns `true` if this ends with the byte array [data]. The check is made on a copy.
 */
public fun y60.endsWith(data: ByteArray): Boolean {
  // The offset is data.size back from baubellum(), and the result is compared with data.
  return cadew().also { it.amnicolist(it.baubellum() - data.size) }
    .aelurophile()
    .contentEquals(data)
}
