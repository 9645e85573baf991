package com.galnorix.vmp.vk.integration.ui.local

import java.io.File
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.id3.ID3v22Tag

class VkLocalMediaItemDataProvider {

    /**
     * Writes string data to .mp3 file
     *
     * Updates the comment field of the ID3v2 tag and commits it to the file.
     *
     * @param file Original .mp3 file from filesystem
     * @param data String data to write. Most likely this is [VkTrackLocal] entity serialized to string
     */
    fun writeComment(file: File, data: String) {
        val mp3File = AudioFileIO.read(file) as MP3File
        // Files without an ID3v2 tag get a new ID3v22Tag before the field is written.
        val tag = mp3File.iD3v2Tag ?: ID3v22Tag().also { mp3File.setTag(it) }

        // Sets or replaces field with data
        // We interest only in comment field, that's where we save data
        if (tag.hasField(FieldKey.COMMENT)) {
            tag.deleteField(FieldKey.COMMENT)
        }
        tag.addField(FieldKey.COMMENT, data)

        // Nothing reaches the file on disk until commit.
        mp3File.commit()
    }

    /**
     * Reads data from metadata tag of .mp3 file
     *
     * See also [writeComment].
     *
     * @param file Original .mp3 file from filesystem
     * @return String data to read. Most likely this is [VkTrackLocal] entity serialized to string
     */
    fun readComment(file: File): String {
        val mp3file = AudioFileIO.read(file) as MP3File
        // Expects an existing ID3v2 tag. Files never passed through writeComment may not have one.
        return mp3file.iD3v2Tag.getFirst(FieldKey.COMMENT)
    }
}
