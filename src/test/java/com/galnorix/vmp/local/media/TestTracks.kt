package com.galnorix.vmp.local.media

import com.galnorix.core.utils.net.hls.HLSDownloader
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.jaudiotagger.audio.AudioFileIO
import org.jaudiotagger.audio.mp3.MP3File
import org.jaudiotagger.tag.FieldKey
import org.jaudiotagger.tag.id3.ID3v23Tag
import java.io.File
import java.net.URL

/** A track source for tests, standing where a music service's integration registers its own. */
object TestSource : LocalMediaSource {
    override val id = "test"
}

class TestItemId(override val id: String) : LocalMediaItemId {
    override val name get() = "test_$id"
    override val source: LocalMediaSource get() = TestSource
    override val key get() = id
    override fun equals(other: Any?) = other is TestItemId && other.id == id
    override fun hashCode() = id.hashCode()
}

@Serializable
data class TestTrack(
    override val id: String,
    override val title: String,
    override val artistName: String,
    override val uri: String,
    override val duration: Int = 2,
) : LocalMediaItem {
    override val albumTitle get() = ""
    override val coverUrl get() = ""
    override val isExplicit get() = false
    override val path get() = artistName
    override val itemId: LocalMediaItemId get() = TestItemId(id)
}

/** Keeps the track's data as JSON in the file's ID3 comment, as the music service integrations do. */
object TestTrackProvider : LocalMediaItemProvider<TestTrack, TestItemId> {
    override val source = TestSource
    override val migrationHelper: LocalMediaItemProvider.MigrationHelper? = null
    override suspend fun toItemId(mediaFile: File) = TestItemId(mediaFile.nameWithoutExtension)
    override suspend fun toMediaItem(mediaFile: File): TestTrack =
        Json.decodeFromString((AudioFileIO.read(mediaFile) as MP3File).iD3v2Tag.getFirst(FieldKey.COMMENT))
    override suspend fun updateMediaItem(mediaItem: LocalMediaItem) = Json.encodeToString(mediaItem as TestTrack)
    override fun getOrderItem(itemId: LocalMediaItemId) = LocalOrderItem(itemId.id)
    override suspend fun importFromData(mediaFile: File, data: String) {
        val mp3 = AudioFileIO.read(mediaFile) as MP3File
        val tag = mp3.iD3v2Tag ?: ID3v23Tag().also { mp3.setTag(it) }
        tag.setField(FieldKey.COMMENT, data)
        mp3.commit()
    }
}

/** Fetches a track's HLS playlist from its uri, as a music service's content provider does. */
object TestContentProvider : MediaContentProvider<TestTrack> {
    override suspend fun fetchContent(mediaItem: LocalMediaItem): Flow<MediaContentChunk> {
        // The track's address is checked first, so a missing track fails before any saving starts.
        URL(mediaItem.uri).openStream().close()
        return HLSDownloader().downloadChunks(mediaItem.uri).map { MediaContentChunk(it.index, it.total, it.bytes) }
    }
}
