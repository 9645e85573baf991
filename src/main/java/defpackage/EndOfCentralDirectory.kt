/*
 * Holds three values: an entry count, a directory offset and a comment length in bytes.
 */
package defpackage

private class EndOfCentralDirectory(
    val entryCount: Long,
    val centralDirectoryOffset: Long,
    val commentByteCount: Int,
)
