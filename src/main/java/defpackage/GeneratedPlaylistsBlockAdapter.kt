/*
 * Renders a playlist section as a titled block holding a horizontal list of playlist cards. The
 * delegate inflates the binding, creates a ViewHolder and wires its inner RecyclerView once at
 * creation. Each bind then sets the title and pushes the section's items into the inner adapter. A
 * card click travels from the inner adapter through the ViewHolder, which pairs it with the
 * currently bound section, and reaches the outer Listener.
 */
package defpackage

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GeneratedPlaylistsBlockAdapter(
    private val listener: Listener
) : BaseListItemDelegate<PlaylistSection, GeneratedPlaylistsBlockAdapter.ViewHolder>() {

    interface Listener {
        fun onPlaylistClick(blockUi: PlaylistSection, playlistUi: TitledCardItem)
        fun onPlaylistMenuClick(blockUi: PlaylistSection, playlistUi: TitledCardItem)
    }

    override fun isForViewType(item: ListItem): Boolean {
        return item is PlaylistSection
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        val binding = GeneratedPlaylistsBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, listener).also {
            // Setup runs once per holder at creation rather than in bind, so the decorations are
            // added only once even when the holder is rebound many times.
            it.setupRecyclerView(binding.listGeneratedPlaylists)
        }
    }

    override fun bindViewHolder(item: PlaylistSection, viewHolder: ViewHolder, payload: List<Any>) {
        // The payload is ignored, so every bind redraws the title and replaces the whole inner
        // list.
        viewHolder.bindItem(item)
    }

    class ViewHolder(
        private val binding: GeneratedPlaylistsBlockBinding,
        private val clickListener: Listener
    ) : ItemViewHolder<PlaylistSection>(binding.root) {

        private val resources: Resources = binding.root.resources

        private val spaceDecoration: SpaceItemDecoration = SpaceItemDecoration(
            resources.getDimension(R.dimen.item_spacing).toInt(),
            resources.getDimension(R.dimen.edge_spacing).toInt(),
        )

        private val dividerDecoration: DividerDecoration

        init {
            val strokeWidth = DimensionUtils.dimension(resources, R.dimen.divider_stroke_width)
            val sideInset = DimensionUtils.dpToPx(resources, 12)
            val verticalInset = DimensionUtils.dpToPx(resources, 16)

            // The 12dp side inset and 16dp vertical inset are converted to pixels for the current
            // display density before the divider is built.
            dividerDecoration = DividerDecoration(sideInset, strokeWidth, verticalInset, ratio = 1.2f)
        }

        private val adapter = CommonAsyncDelegateAdapter(
            listOf(
                GeneratedPlaylistAdapter(object : GeneratedPlaylistAdapter.Listener {
                    override fun onItemClick(generatedPlaylistUi: TitledCardItem) {
                        // currentItem is the section most recently passed to bind, so the callback
                        // reports the block shown when the card was tapped.
                        clickListener.onPlaylistClick(currentItem, generatedPlaylistUi)
                    }

                    override fun onPlayClick(generatedPlaylistUi: TitledCardItem) {
                        clickListener.onPlaylistMenuClick(currentItem, generatedPlaylistUi)
                    }
                })
            )
        )

        fun bindItem(item: PlaylistSection) {
            // Records this section as currentItem, which both click callbacks read.
            super.bind(item)
            with(binding) {
                textGeneratedPlaylistsBlockTitle.bindText(item.title)
                adapter.setItems(item.items)
            }
        }

        fun setupRecyclerView(recyclerView: RecyclerView) {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
            // Nested scrolling is turned off so the horizontal list does not take part in the
            // outer list's nested scrolling.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setupDefaults()

            recyclerView.addItemDecoration(dividerDecoration)
            recyclerView.addItemDecoration(spaceDecoration)
            dividerDecoration.attachTo(recyclerView)
        }
    }
}
