/*
 * Per-entry ZIP metadata: numeric fields default to -1 and the timestamp to null, while children
 * starts as an empty mutable list.
 */
package defpackage

internal class ZipEntryRecord(
    val canonicalPath: Path,
    val isDirectory: Boolean = false,
    val comment: String = "",
    val crc: Long = -1,
    val compressedSize: Long = -1,
    val size: Long = -1,
    val compressionMethod: Int = -1,
    val lastModifiedAtMillis: Long? = null,
    val offset: Long = -1L
) {
    val children = mutableListOf<Path>()
}
