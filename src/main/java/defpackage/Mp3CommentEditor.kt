/*
 * Reads and replaces the comment field of an MP3 file's ID3v2 tag through jaudiotagger. For
 * writing, it attaches a new ID3v2.2 tag if none exists and commits the result to the file.
 */
package defpackage

import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.id3.ID3v22Tag

class Mp3CommentEditor {

    fun readComment(file: File): String {

        val audioFile = AudioFileIO.read(file) as MP3File

        val v2 = audioFile.iD3v2Tag

        return v2.getFirst(FieldKey.COMMENT)
    }

    fun writeComment(file: File, data: String) {

        val audioFile = AudioFileIO.read(file) as MP3File

        var v2 = audioFile.iD3v2Tag

        if (v2 == null) {
            v2 = ID3v22Tag()
            audioFile.tag = v2
        }

        val key = FieldKey.COMMENT

        // The old comment is deleted first so the added value becomes the only comment.
        if (v2.hasField(key)) {
            v2.deleteField(key)
        }

        v2.addField(key, data)

        // commit writes the changed tag back to the file on disk.
        audioFile.commit()
    }
}
