/*
 * Interface for a playlist handler over a MediaTrack subtype: it reacts to select, play and
 * remove, reports selection, and supplies the icons, diffing, RecyclerView adapter and track
 * handler, plus suspend-built list items and subtitles.
 */
package defpackage

import androidx.recyclerview.widget.RecyclerView

interface PlaylistController<T : MediaTrack> : CommonProviderCollector.Callback {
    fun onTrackSelected(mediaTrack: T)
    fun onTrackPlayed(mediaTrack: T)
    fun onTrackRemoved(mediaTrack: T)
    fun isTrackSelected(mediaTrack: T): Boolean
    fun mediaIconSource(): MediaIconSource<T>

    fun diffCallback(): ItemDiffCallback<out Item2>?
    fun createAdapter(content: Action0<List<T>>): BaseListAdapter<out Item2, out RecyclerView.ViewHolder>
    suspend fun buildItems(list: List<T>, localMediaIds: List<LocalMediaItemId>): List<Item2>?
    fun trackHandler(): MediaTrackHandler<T>
    suspend fun subtitleFor(mediaTrack: T): TrackSubtitle?
}
