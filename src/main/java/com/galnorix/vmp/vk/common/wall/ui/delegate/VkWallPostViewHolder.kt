/*
 * Renders one wall post row: header texts, avatar, an image grid, an optional playlist card, a
 * nested track list and a likes button. bind stores the post in currentItem before anything else,
 * because the click listeners from init and the track payload both read it. With no payloads it
 * rebinds every part; otherwise it applies only the listed partial updates. The grid height is a
 * fixed 272 dp for several images. For a single image it comes from the grid width, cached in
 * gridWidth once measured, divided by the image ratio.
 */
package com.galnorix.vmp.vk.common.wall.ui.delegate

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.recycler.adapter.CommonAsyncDelegateAdapter
import com.galnorix.vmp.common.ui.recycler.items.BaseListItem
import com.galnorix.vmp.common.ui.recycler.view_holders.ItemTrackViewHolder
import com.galnorix.vmp.common.ui.utils.dpToPx
import com.galnorix.vmp.common.ui.utils.loadUrl
import com.galnorix.vmp.common.ui.utils.loadUrlWithFallback
import com.galnorix.vmp.common.ui.utils.setTextResource
import com.galnorix.vmp.common.ui.utils.setTextResourceOrHide
import com.galnorix.vmp.common.ui.utils.toDiffCallback
import com.galnorix.vmp.vk.common.wall.ui.databinding.ItemCommonWallPostBinding
import com.galnorix.vmp.vk.common.wall.ui.databinding.ItemWallPostAttachmentImageBinding
import com.galnorix.vmp.vk.common.wall.ui.delegate.VkWallPostAdapterDelegate.Payload
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiAdapterDelegate
import com.galnorix.vmp.vk.integration.ui.adapter.VkItemTrackUiDiffCallback
import kotlin.math.roundToInt

internal class VkWallPostViewHolder(
    private val binding: ItemCommonWallPostBinding,
    private val trackClickListener: ItemTrackViewHolder.ClickListener,
    private val onPlaylistClick: (ItemVkWallPostUi) -> Unit,
    private val onLikeClick: (ItemVkWallPostUi) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built on first access, which happens in init through initTrackList. It diffs track items
     * with VkItemTrackUiDiffCallback.
     */
    private val trackAdapter by lazy {
        CommonAsyncDelegateAdapter(
            delegates = listOf(VkItemTrackUiAdapterDelegate(trackClickListener)),
            diffCallback = VkItemTrackUiDiffCallback.toDiffCallback()
        )
    }
    private val layoutInflater = LayoutInflater.from(itemView.context)
    /**
     * 272 dp in pixels. It is the grid height for multi-image posts and the provisional height for
     * a single image before the grid width is known.
     */
    private val imageSize = layoutInflater.context.resources.dpToPx(272).toInt()

    // Stays -1 until the grid has been measured once
    private var gridWidth: Int = -1
    /**
     * The layout listener still waiting for the grid's first measurement. It is kept so that a
     * later bind can detach it before it fires with an older post's ratio.
     */
    private var pendingGridListener: View.OnLayoutChangeListener? = null
    /**
     * One shared drawable, given new bounds on each explicit playlist bind. checkNotNull throws
     * while the holder is being constructed if the resource can't be loaded.
     */
    private val placeholderDrawable = checkNotNull(
        ResourcesCompat.getDrawable(binding.root.resources, R.drawable.placeholder, null)
    )
    /**
     * Assigned at the start of every bind. Reading it before the first bind throws
     * UninitializedPropertyAccessException, as for any lateinit property.
     */
    private lateinit var currentItem: ItemVkWallPostUi

    /**
     * The listeners are registered once and read currentItem only when a click happens, so they
     * report whichever post was bound last.
     */
    init {
        with(binding.playlistAttachment) {
            root.setOnClickListener { onPlaylistClick(currentItem) }
        }
        binding.actionButton.setOnClickListener { onLikeClick(currentItem) }

        initTrackList()
    }

    fun bind(post: ItemVkWallPostUi, payload: List<Payload>) {
        currentItem = post
        // An empty list means a full bind. Otherwise only the payload updates run, and the rest of
        // the row keeps what it already shows.
        if (payload.isEmpty()) bindPost(post)
        else bindPayloads(payload)
    }

    private fun bindPost(item: ItemVkWallPostUi) {
        with(item) {
            binding.titleText.setTextResource(ownerName)
            binding.dateText.setTextResource(date)
            binding.bodyText.setTextResourceOrHide(contentText)
            binding.avatarImage.loadUrl(ownerImage)
            bindImageGrid(binding.attachmentGrid, imageAttachConfig)
            bindPlaylistAttachment(playlistAttachment)
            submitTrackList(trackListAttachment)
            bindLikes(likesText)
            bindViewsCount(viewsCountText)
            binding.verifiedIcon.isVisible = isPinned
        }
    }

    /**
     * Payloads are applied in list order. TrackAttachmentPayload carries no data, so it resubmits
     * the tracks of the post just stored in currentItem.
     */
    private fun bindPayloads(payload: List<Payload>) {
        payload.forEach { extra ->
            when (extra) {
                is Payload.LikesTextPayload -> bindLikes(extra.likesText)
                is Payload.TrackAttachmentPayload -> submitTrackList(currentItem.trackListAttachment)
            }
        }
    }

    private fun bindPlaylistAttachment(playlistAttachment: ItemVkWallPostUi.PlaylistAttachment?) {
        with(binding.playlistAttachment) {
            root.isVisible = playlistAttachment != null
            // When there is no playlist, the card is hidden and the old texts stay in it unseen.
            playlistAttachment ?: return

            titleText.setTextResource(playlistAttachment.title)
            artistText.setTextResource(playlistAttachment.ownerName)
            durationText.setTextResource(playlistAttachment.playlistTypeText)
            coverImage.loadUrlWithFallback(playlistAttachment.cover, R.drawable.playlist_cover_fallback)

            // An explicit playlist gets a square mark as tall as one title line. Otherwise the end
            // drawable is cleared, so a reused row doesn't keep the mark from an earlier post.
            val drawable = if (playlistAttachment.isExplicit) {
                val size = titleText.lineHeight.toFloat().roundToInt()
                placeholderDrawable.apply { setBounds(0, 0, size, size) }
            } else null
            titleText.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun bindLikes(likesText: ItemVkWallPostUi.LikesText) {
        binding.actionButton.apply {
            setTextResource(likesText.text)
            // Icon, text colour and tint are resolved against the button's context on every call,
            // since LikesTextPayload can change the likes state alone.
            icon = likesText.icon.resolve(context)
            setTextColor(likesText.textColor.resolve(context))
            iconTint = ColorStateList.valueOf(likesText.iconTint.resolve(context))
        }
    }

    private fun bindViewsCount(viewsCountText: TextResource) {
        binding.subtitleText.setTextResource(viewsCountText)
    }

    private fun bindImageGrid(gridLayout: GridLayout, imageAttachConfig: ItemVkWallPostUi.ImageAttachConfig?) {
        // Old cells and any listener left by an earlier bind are removed first, because holders
        // are reused and a stale listener would resize the grid for the wrong post.
        gridLayout.removeAllViews()
        pendingGridListener?.let { gridLayout.removeOnLayoutChangeListener(it) }
        pendingGridListener = null
        imageAttachConfig ?: return gridLayout.run { isVisible = false }

        gridLayout.isVisible = true
        gridLayout.rowCount = imageAttachConfig.row
        gridLayout.columnCount = imageAttachConfig.column
        // Only a single image takes its height from its aspect ratio. The grid width is measured
        // once per holder and then reused.
        if (imageAttachConfig.items.size == 1) {
            if (gridWidth == -1) {
                // Gives the grid a provisional fixed size for the layout pass that will measure
                // its width.
                gridLayout.updateLayoutParams {
                    height = imageSize
                }
                // If the grid already has a valid layout, its width is read at once. Otherwise the
                // listener waits for the next layout, removes itself and then sets the height.
                if (gridLayout.isLaidOut && !gridLayout.isLayoutRequested) {
                    gridWidth = gridLayout.width
                    updateGridHeight(imageAttachConfig.ratio)
                } else {
                    gridLayout.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                gridLayout.removeOnLayoutChangeListener(this)
                                pendingGridListener = null
                                gridWidth = gridLayout.width
                                updateGridHeight(imageAttachConfig.ratio)
                            }
                        }.also { pendingGridListener = it }
                    )
                }
            } else {
                // The width is known from an earlier bind, so the height is set straight away.
                updateGridHeight(imageAttachConfig.ratio)
            }
        } else {
            gridLayout.updateLayoutParams { height = imageSize }
        }
        imageAttachConfig.items.forEach { item ->
            val view = ItemWallPostAttachmentImageBinding.inflate(layoutInflater, gridLayout, false)
                .root
                .apply {
                    // With an UNDEFINED start index, GridLayout places cells in the order they are
                    // added. Each cell's span and weight come from its item.
                    val layoutParams = layoutParams as GridLayout.LayoutParams
                    layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, item.rowSpan, item.rowWeight)
                    layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, item.columnSpan, item.weight)
                    scaleType = imageAttachConfig.scaleType
                    this.layoutParams = layoutParams
                }
            gridLayout.addView(view)
            view.loadUrl(item.url)
        }
    }

    private fun updateGridHeight(aspectRatio: Float) {
        val layoutParams = binding.attachmentGrid.layoutParams as ViewGroup.LayoutParams
        // The height is the width divided by the ratio, so the ratio is width over height. For
        // example, a grid 1080 px wide with ratio 1.5 gets a height of 720 px.
        layoutParams.height = (gridWidth / aspectRatio).toInt()
        binding.attachmentGrid.layoutParams = layoutParams
    }

    /**
     * LinearLayoutManager built from a context alone lays the nested tracks out vertically. This
     * runs once, from init.
     */
    private fun initTrackList() = with(binding.recyclerView) {
        adapter = trackAdapter
        layoutManager = LinearLayoutManager(itemView.context)
    }

    private fun submitTrackList(trackList: List<BaseListItem>) {
        // Replaces the nested list's content with the post's tracks. The adapter compares entries
        // with the track diff callback it was built with.
        trackAdapter.items = trackList
    }

}
