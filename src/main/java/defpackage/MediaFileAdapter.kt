/*
 * Contract for reading, identifying, locating, encoding and writing media entries stored in files,
 * typed by entry kind and id kind. An optional nested Reader parses ids from strings and loads
 * untyped entries.
 */
package defpackage

import java.io.File

interface MediaFileAdapter<T : MediaEntry, I : MediaEntryId> {

    fun reader(): Reader?

    suspend fun readId(mediaFile: File): I

    fun locate(itemId: I): MediaLocation

    fun fileType(): MediaFileType

    suspend fun encode(mediaItem: T): String

    suspend fun writeData(mediaFile: File, data: String)

    suspend fun readEntry(mediaFile: File): T

    interface Reader {
        fun parseId(data: String): MediaEntryId

        suspend fun loadEntry(mediaFile: File): MediaEntry
    }
}
