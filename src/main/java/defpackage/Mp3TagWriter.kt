/*
 * Defines a contract for writing title and artist tags into an MP3 file, with both values carried
 * together in Tags.
 */
package defpackage

import java.io.File

import org.jaudiotagger.tag.FieldDataInvalidException

interface Mp3TagWriter {
    /**
     * Callers must handle FieldDataInvalidException.
     */
    @Throws(FieldDataInvalidException::class)
    fun write(mp3MediaFile: File, tags: Tags)

    class Tags(
        @JvmField val mediaTitle: String,
        @JvmField val mediaArtistName: String
    ) {
        fun titleAsNamed(): String {
            return mediaTitle
        }

        fun artistAsNamed(): String {
            return mediaArtistName
        }
    }
}
