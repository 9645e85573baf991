/*
 * Renders an artist entry in a RecyclerView delegate list, showing a name, a photo and a follow
 * button. The delegate accepts only ArtistItem entries. It inflates an ArtistFollowBinding for
 * each view holder and passes its single click listener to every holder it creates. Binding fills
 * the text and image, then styles the follow button from the item's FollowButtonState. Separately,
 * showTooltip can anchor a tooltip above that same button.
 */
package defpackage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.sephiroth.android.library.tooltip.Tooltip
import kotlin.time.Duration.Companion.seconds

class ArtistFollowAdapter(
    private val clickListener: OnFollowClickListener
) : BaseListItemDelegate<ArtistItem, ArtistFollowAdapter.ViewHolder>() {

    interface OnFollowClickListener {

        fun onFollowClick()
    }

    override fun isForViewType(item: ListItem) = item is ArtistItem

    /**
     * The payload list is ignored, so partial-update payloads still rebind the full item.
     */
    override fun onBindViewHolder(
        item: ArtistItem,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) = viewHolder.bind(item)

    override fun onCreateViewHolder(viewGroup: ViewGroup): ViewHolder {
        val binding = ArtistFollowBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        return ViewHolder(binding, clickListener)
    }

    class ViewHolder(
        private val binding: ArtistFollowBinding,
        private val clickListener: OnFollowClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The handler is attached once when the holder is created, not on each bind, so it
            // survives holder reuse. It reports only the event and never the bound item.
            binding.btnFollow.setOnClick {
                clickListener.onFollowClick()
            }
        }

        fun bind(
            item: ArtistItem
        ) {
            binding.textArtistName.displayText = item.artistName
            // Blurred images request imageSize 100; non-blurred ones pass null for imageSize.
            binding.imageArtistPhoto.loadImage(
                data = item.artistImage,
                imageSize = if (item.isBlurredImage) 100 else null
            )

            bindFollowState(item.followButtonState)
        }

        /**
         * The style and the icon both come from the same state, so they always change together.
         */
        private fun bindFollowState(
            state: ArtistItem.FollowButtonState
        ) = with(binding.btnFollow) {
            ButtonStyler.applyStyle(this, state.style)
            setIcon(state.icon.getDrawable(context))
        }

        fun showTooltip(
            text: TextResource
        ) {
            // The context for the tooltip comes from the root view. The close delay 5.seconds
            // becomes 5000 milliseconds.
            Tooltip.make(
                binding.root.context,
                Tooltip.Builder()
                    .anchor(binding.btnFollow, Tooltip.Gravity.TOP)
                    .text(text.resolve(binding.root.context))
                    .albertype(ShareIcons.style.tooltip)
                    .aibat(false)
                    .closePolicy(Tooltip.ClosePolicy.adullamite, 5.seconds.inWholeMilliseconds)
                    .aelurophile(binding.root.context.resources, ShareIcons.dimen.tooltipSize)
            )
                .show()
        }
    }
}
