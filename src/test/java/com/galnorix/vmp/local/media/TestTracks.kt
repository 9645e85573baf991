package com.galnorix.vmp.local.media

import com.galnorix.core.utils.net.hls.HLSDownloader
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.selection.MultiSelectionAction
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.diffcallback.GenericItemCallbackEntity
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.local.media.data.api.LocalMediaItemProvider
import com.galnorix.vmp.local.media.data.content.MediaContentChunk
import com.galnorix.vmp.local.media.data.content.MediaContentProvider
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItem
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaItemId
import com.galnorix.vmp.local.media.data.model.entity.LocalMediaSource
import com.galnorix.vmp.local.media.data.model.entity.order.LocalOrderItem
import com.galnorix.vmp.local.media.ui.api.LocalMediaItemUiAdapter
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

/** A saved music row for a test track. */
class TestTrackUi(val track: TestTrack, state: PlayedItem.State = PlayedItem.State.STOP, isSelected: Boolean = false, shown: Boolean = false) : ItemTrackUi(
    track.id, track.itemId.key, SpannableStringResource.ofString(track.title), TextResource.ofText(track.artistName), "0:02",
    Cover.Image(null), false, false, null, false, shown, state, isSelected, true,
) {
    override fun withState(state: PlayedItem.State) = TestTrackUi(track, state, isSelected, showMoveIcon)
    override fun withSelected(isSelected: Boolean) = TestTrackUi(track, state, isSelected, showMoveIcon)
    override fun withShown(isShown: Boolean) = TestTrackUi(track, state, isSelected, isShown)
    override fun withLocal(isLocal: Boolean) = this
}

/** The saved music screen's rows for test tracks, standing where a music service's integration registers its own. */
object TestTrackUiAdapter : LocalMediaItemUiAdapter<TestTrack> {
    override fun matches(item: Any) = item is TestTrack
    override val itemCallback = object : GenericItemCallbackEntity<TestTrackUi>() {
        override val itemClass = TestTrackUi::class.java
        override fun areItemsTheSame(oldItem: TestTrackUi, newItem: TestTrackUi) = oldItem.uiId == newItem.uiId
        override fun areContentsTheSame(oldItem: TestTrackUi, newItem: TestTrackUi) = oldItem.hasSameContent(newItem)
    }
    override fun createDelegate(clickListener: ItemTrackViewHolder.ClickListener, moveHandler: ItemTrackViewHolder.MoveItemHandler) =
        object : ItemTrackAdapterDelegate<TestTrackUi>(clickListener, moveHandler) {
            override fun isForItem(item: BaseListItem) = item is TestTrackUi
        }
    override fun createSelectionAction(items: List<TestTrack>) = MultiSelectionAction("test.download", com.galnorix.vmp.local.media.R.drawable.ic_download, com.galnorix.vmp.local.media.R.string.download)
    override fun applySelectionAction(action: MultiSelectionAction, items: List<TestTrack>) = Unit
    override fun toItemTrackUi(mediaItem: LocalMediaItem) = TestTrackUi(mediaItem as TestTrack)
    override suspend fun handleLocalMenuItem(mediaItem: LocalMediaItem, onLocalMenuItemClicked: (LocalMediaItemUiAdapter.LocalMenuItem) -> Unit) = Unit
}
