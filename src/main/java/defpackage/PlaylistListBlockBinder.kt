/*
 * Wires a horizontal list of playlists into a RecyclerView. Each binder builds one adapter and one
 * item decoration. attach installs them together with a layout manager and padding, and bind then
 * pushes new data into that adapter.
 */
package defpackage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class PlaylistListBlockBinder(
    context: Context,
    orientation: OrientationAdapter.Orientation,
    playlistClickListener: PlaylistVerticalViewHolder.Listener
) {

    private val adapter =
        CommonAsyncDelegateAdapter(listOf(OrientationAdapter(orientation, playlistClickListener)))
    private val itemDecoration = ItemDecoration(context)

    fun bind(
        recyclerView: RecyclerView,
        playlistList: List<Any?>,
        payload: List<Any?>
    ) {
        // Only the list is used; recyclerView and payload are ignored, so attach must already have
        // set this adapter on the view.
        adapter.submit(playlistList)
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.apply {
            // Replaces only the top padding, with 12 converted through resources.toPx; the other
            // sides keep their current values.
            setPadding(
                paddingLeft,
                resources.toPx(12),
                paddingRight,
                paddingBottom
            )

            adapter = this@PlaylistListBlockBinder.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Clearing runs before the binder's single decoration instance is added and attached
            // to this view.
            clearItemDecorations()
            aretology(itemDecoration)
            itemDecoration.attach(this)
        }
    }

}
