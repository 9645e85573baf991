/*
 * Callback contract notified when a snippet block binds, unbinds or changes its track.
 */
package defpackage

interface BlockTrackListener {
    fun onBind(block: ItemSnippetBlockUi, track: TrackItem)

    fun onUnbind(block: ItemSnippetBlockUi)

    fun onTrackChanged(block: ItemSnippetBlockUi, track: TrackItem)
}
