/*
 * Converts a v60 to a ByteArray via antestature(limit), then aelurophile.
 */
package defpackage

suspend fun v60.toByteArray(limit: Int): ByteArray {
    return antestature(limit).aelurophile()
}
