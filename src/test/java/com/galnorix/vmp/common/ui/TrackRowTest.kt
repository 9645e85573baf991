package com.galnorix.vmp.common.ui

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.recycler.delegates.ItemTrackAdapterDelegate
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.items.ItemTrackUi
import com.galnorix.vmp.common.ui.recycler.items.LocalItemUi
import com.galnorix.vmp.common.ui.recycler.items.MovableItem
import com.galnorix.vmp.common.ui.recycler.items.PlayedItem
import com.galnorix.vmp.common.ui.recycler.items.SelectableItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackRowTest {

    /** The rows' data as the feature mappers build it: a track shown by its chart position. */
    private class Track(state: PlayedItem.State = PlayedItem.State.STOP) : ItemTrackUi(
        id = "t1", uiId = "t1", title = SpannableStringResource.of(TextResource.ofText("Song"), emptyList()),
        ownerName = TextResource.ofText("Artist"), duration = "3:45", cover = Cover.Position(7),
        isExplicit = false, isDisabled = false, chartInfo = null, isFocusInAlbum = false, state = state, isLocal = false,
    ) {
        override fun withState(state: PlayedItem.State) = Track(state)
        override fun withLocal(isLocal: Boolean) = this
        override fun withSelected(isSelected: Boolean) = this
        override fun withShown(isShown: Boolean) = this
    }

    @Test
    fun rowShowsTheTrackAPlayStatePayloadShowsTheEqualizerAndATapReportsTheTrack() {
        val clicked = mutableListOf<ItemTrackUi>()
        val delegate = object : ItemTrackAdapterDelegate<Track>(object : ItemTrackViewHolder.ClickListener {
            override fun onTrackClick(track: ItemTrackUi) { clicked += track }
            override fun onMoreClick(track: ItemTrackUi) = Unit
            override fun onTrackLongClick(track: ItemTrackUi) = Unit
        }) {
            override fun isForItem(item: BaseListItem) = item is Track
            fun create(parent: FrameLayout) = onCreateViewHolder(parent)
        }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.galnorix.vmp.R.style.AppTheme)
        val holder = delegate.create(FrameLayout(context))
        val row = holder.itemView
        fun text(id: Int) = row.requireViewById<TextView>(id).text.toString()

        val track = Track()
        delegate.bind(track, holder, emptyList())
        assertEquals("Song", text(R.id.index))
        assertEquals("Artist • 3:45", text(R.id.artist))
        // A position cover shows the number in place of the image.
        assertEquals("7", text(R.id.trackDuration))
        assertEquals(View.GONE, row.requireViewById<View>(R.id.trackCover).visibility)
        assertEquals(View.GONE, row.requireViewById<View>(R.id.equalizer).visibility)

        delegate.bind(track.withState(PlayedItem.State.PLAY), holder, listOf(PlayedItem.State.PLAY))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, row.requireViewById<View>(R.id.equalizer).visibility)

        row.performClick()
        assertEquals(listOf<ItemTrackUi>(track), clicked)
    }
}
