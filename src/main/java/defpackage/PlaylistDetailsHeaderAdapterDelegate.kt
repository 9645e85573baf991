/*
 * Renders the playlist details header row in a RecyclerView and forwards its button and subtitle
 * taps to a Listener. The delegate claims HeaderItem2 items, inflates one
 * PlaylistDetailsHeaderBinding per ViewHolder and rebinds the whole header on every bind call.
 * Fixed button listeners are attached once in the ViewHolder init block. Per-item state is reset
 * on each bind because holders are recycled: texts, info fields, the subtitle click, the primary
 * button icon and the cover with its blurred background.
 */
package defpackage

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton

class PlaylistDetailsHeaderAdapterDelegate(
    private val clickListener: Listener
) : BaseListItemDelegate<HeaderItem2, PlaylistDetailsHeaderAdapterDelegate.ViewHolder>() {

    override fun isForItem(item: ListItem): Boolean {
        return item is HeaderItem2
    }

    /**
     * Ignores payload, so partial updates still rebind every view of the header.
     */
    override fun onBindViewHolder(
        item: HeaderItem2,
        viewHolder: ViewHolder,
        payload: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup
    ) = ViewHolder(
        PlaylistDetailsHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false),
        clickListener
    )

    class ViewHolder(
        val binding: PlaylistDetailsHeaderBinding,
        private val clickListener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {

        // Button handlers do not depend on the bound item, so they are wired once per holder
        // instead of on every bind.
        init {
            (binding.mainButtonBackground.background as? GradientDrawable)
                ?.setDither(true)

            // A TextView must be selected for marquee scrolling to run, if the layout enables
            // marquee.
            binding.textPlaylistTitle.isSelected = true
            // The like button reports the generic PrimaryAction because its meaning changes with
            // likeButtonType (edit, like, unlike or add to queue).
            binding.btnLike.onClick {
                clickListener.onAction(Listener.Action.PrimaryAction)
            }
            binding.btnPlay.onClick {
                clickListener.onAction(Listener.Action.Play)
            }
            binding.btnPlayNext.onClick {
                clickListener.onAction(Listener.Action.PlayNext)
            }
            binding.btnShuffle.onClick {
                clickListener.onAction(Listener.Action.Shuffle)
            }
            binding.btnMore.onClick {
                clickListener.onAction(Listener.Action.Menu)
            }
        }

        fun bind(header: HeaderItem2) {
            binding.textPlaylistTitle.bindText(header.title)
            binding.textPlaylistSubTitle.bindOptionalText(header.subtitle)
            binding.textPlaylistInfo.bindOptionalText(header.info)
            binding.textPlaylistDescription.bindDescriptionText(header.description)
            binding.textFollowersCount.bindOptionalText(header.followersCount)

            binding.viewInfoTrackCount.bindField(header.trackCount)
            binding.viewInfoDuration.bindField(header.duration)
            // Invisible instead of gone keeps the field's space reserved, so the header layout
            // does not shift when primaryInfo is null.
            binding.viewPrimaryInfoField.root.apply {
                header.primaryInfo.let {
                    if (it == null) {
                        isInvisible = true
                    } else {
                        isInvisible = false
                        binding.viewPrimaryInfoField.bindField(it)
                    }
                }
            }

            // Clears any listener left from a previously bound header, so a recycled holder only
            // responds to subtitle taps when hasSubtitleClick is true.
            binding.textPlaylistSubTitle.setOnClickListener(null)
            if (header.hasSubtitleClick) {
                binding.textPlaylistSubTitle.onClick {
                    clickListener.onSubtitleClick()
                }
            }

            binding.btnLike.bindActionButton(header.likeButtonType)
            binding.imagePlaylistCover.loadCover(
                binding.imagePlaylistCoverBackground,
                header.coverUrl
            )
        }

        private fun MaterialButton.bindActionButton(
            actionButtonType: HeaderItem2.ActionButtonType
        ) {
            // The when is exhaustive over ActionButtonType, so adding an enum value will not
            // compile until an icon is mapped here.
            val iconRes = when (actionButtonType) {
                HeaderItem2.ActionButtonType.EDIT -> DesignR.drawable.ic_edit
                HeaderItem2.ActionButtonType.LIKE -> DesignR.drawable.ic_like
                HeaderItem2.ActionButtonType.UNLIKE -> DesignR.drawable.ic_unlike
                HeaderItem2.ActionButtonType.ADD_TO_QUEUE -> DesignR.drawable.ic_add_to_queue
            }
            setIconResource(iconRes)
            // The white tint is set after the icon because setIconResource only replaces the
            // drawable.
            iconTint = ColorStateList.valueOf(Color.WHITE)
        }

        // The cover goes into this view; a blurred copy of it fills the background view.
        private fun ImageView.loadCover(backgroundImage: ImageView, url: String?) {
            // Using the view's current drawable as the placeholder keeps the previous cover
            // visible while the new one loads. A failed load shows the generic cover placeholder
            // instead.
            Glide.with(this).asBitmap().apply(
                RequestOptions()
                    .placeholder(drawable)
                    .error(DesignR.drawable.ic_cover_placeholder)
            ).load(url).into(object : BitmapImageViewTarget(this) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Overriding onResourceReady means the default target handling and the
                    // transition are skipped, and the bitmap is set directly.
                    setImageBitmap(resource)
                    // The blurred background is produced only when a bitmap actually loads.
                    BlurBuilder.with(context).blur(15).load(resource).into(backgroundImage)
                }
            })
            // With a null or empty url no bitmap arrives, so the background is cleared here to
            // avoid leaving a blur from a recycled item.
            if (url.isNullOrEmpty()) {
                backgroundImage.setImageDrawable(null)
            }
        }

        // Fills one info field's value and description, and makes it tappable only when the field
        // carries a tooltip.
        private fun PlaylistInfoFieldBinding.bindField(fieldUi: HeaderItem2.FieldUi) {
            textPlaylistDetailsInfoValue.bindInfoText(fieldUi.value)
            textPlaylistDetailsInfoDescription.bindInfoText(fieldUi.description)

            // Resets any earlier handler first, so fields without a tooltip stop reacting once the
            // holder is rebound.
            root.setOnClickListener(null)
            fieldUi.tooltip?.let { tooltip ->
                root.onClick { view ->
                    showTooltip(view, tooltip.resolve(root.context))
                }
            }
        }
    }

    /**
     * Callbacks from the header: button presses arrive as an Action, and subtitle taps have their
     * own method.
     */
    interface Listener {
        fun onAction(action: Action)
        fun onSubtitleClick()

        enum class Action {
            PrimaryAction, PlayNext, Play, Shuffle, Menu
        }
    }
}
