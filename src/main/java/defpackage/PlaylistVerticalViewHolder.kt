/*
 * View holder for a vertical playlist item that can be backed by either of two binding layouts.
 * bind dispatches on the wrapper variant and maps that layout's views onto one shared binder. The
 * binder fills in the title, owner, year, new and explicit markers, and the cover. The container
 * variant also rounds its cover container. Clicks forward the item to the supplied listener.
 */
package defpackage

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible

internal class PlaylistVerticalViewHolder(
    private val bindingWrapper: PlaylistBindingWrapper,
    private val clickListener: ClickListener,
) : ItemViewHolder<PlaylistUi.Item>(bindingWrapper.binding().root) {

    interface ClickListener {
        fun onClick(item: PlaylistUi)
    }

    /**
     * The context is taken once from the root view and is used to resolve text and the placeholder
     * drawable.
     */
    private val context: Context = bindingWrapper.binding().root.context
    /**
     * One loader is created per holder with the playlist placeholder drawable and reused on every
     * bind.
     */
    private val coverLoader = CoverImageLoader(
        DrawableResources.getDrawable(context, R.drawable.placeholder_playlist_cover),
    )

    override fun bind(item: PlaylistUi.Item) {
        super.bind(item)
        // This local val shadows the property, so each branch smart-casts it and gets that
        // variant's typed binding.
        when (val bindingWrapper = bindingWrapper) {
            is PlaylistBindingWrapper.WithContainer -> {
                bindWithContainer(item, bindingWrapper.binding())
            }
            is PlaylistBindingWrapper.Plain -> {
                bindPlain(item, bindingWrapper.binding())
            }
        }
    }

    private fun bindPlain(item: PlaylistUi.Item, binding: ItemPlaylistVerticalBinding) = with(binding) {
        bindCommon(
            item = item,
            textPlaylistTitle = textPlaylistTitle,
            textPlaylistInfo = textPlaylistInfo,
            textPlaylistYear = textPlaylistYear,
            viewLabelNew = viewLabelNew,
            imageExplicit = imageExplicit,
            imagePlaylistCover = imagePlaylistCover,
        )
    }

    private fun bindWithContainer(
        item: PlaylistUi.Item,
        binding: ItemPlaylistVerticalContainerBinding,
    ) = with(binding) {
        // The container layout's subtitle view takes the role of the info line and receives the
        // owner text.
        bindCommon(
            item = item,
            textPlaylistTitle = textPlaylistTitle,
            textPlaylistInfo = textPlaylistSubTitle,
            textPlaylistYear = textPlaylistYear,
            viewLabelNew = viewLabelNew,
            imageExplicit = imageExplicit,
            imagePlaylistCover = imagePlaylistCover,
        )

        containerPlaylistCover.setCornerRadius(R.dimen.playlist_cover_radius)
    }

    private fun bindCommon(
        item: PlaylistUi.Item,
        textPlaylistTitle: TextView,
        textPlaylistInfo: TextView,
        textPlaylistYear: TextView,
        viewLabelNew: View,
        imageExplicit: View,
        imagePlaylistCover: AppCompatImageView,
    ) {
        textPlaylistTitle.text = item.title.resolve(context)
        textPlaylistInfo.text = item.owner.format(context)
        textPlaylistYear.setTextOrGone(item.year)
        // Both toggles are set on every bind, so a recycled view does not keep the previous item's
        // markers.
        viewLabelNew.isVisible = item.isNew
        imageExplicit.isVisible = item.isExplicit
        coverLoader.load(item.cover, imagePlaylistCover)
    }

    override fun onItemClick(view: View, item: PlaylistUi.Item) {
        clickListener.onClick(item)
    }
}
