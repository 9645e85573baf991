/*
 * Shows one wall post in a RecyclerView. A full bind fills in the owner, date, text, image grid,
 * playlist attachment, nested attachment list, likes, views and pin. A non-empty payload list
 * refreshes only the likes or the attachments. The click listeners set in init read currentItem,
 * so bind must run before any click. For single-image posts the grid width is measured once,
 * either at once or by a one-shot layout listener, and is kept in gridWidth to size later grids by
 * their ratio.
 */
package defpackage

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VkWallPostViewHolder(
    private val binding: WallPostBinding,
    private val trackClickListener: ClickListener,
    private val onPlaylistClick: (item: WallPostUi) -> Unit,
    private val onLikeClick: (item: WallPostUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind call and read by the click lambdas and by AttachmentsChanged; reading it
     * before the first bind throws.
     */
    private lateinit var currentItem: WallPostUi
    private val layoutInflater = LayoutInflater.from(itemView.context)
    /**
     * Grid width in pixels, where -1 means not measured yet; it is never reset, so later
     * single-image posts reuse the first width measured.
     */
    private var gridWidth: Int = -1
    /**
     * Layout listener that has not fired yet; it is kept so that a rebind can remove it before it
     * applies a stale post's ratio.
     */
    private var pendingGridListener: View.OnLayoutChangeListener? = null
    private val gridImageHeight = DimenUtils.toPx(layoutInflater.context.resources, 272)
    /**
     * Built on first access, which happens in setupRecycler during init.
     */
    private val adapterLazy = lazy {
        CommonAsyncDelegateAdapter(
            delegates = listOf(ClickableItemAdapter(trackClickListener = trackClickListener)),
            areItemsTheSameAndContentsTheSame = PostDiffCallback.asDiffer()
        )
    }

    private val adapter: CommonAsyncDelegateAdapter by adapterLazy
    /**
     * One drawable shared by every bind, with its bounds reset each time; the !! throws if the
     * resource cannot be loaded.
     */
    private val attachmentIcon = ResourcesCompat.getDrawable(
        binding.root.resources,
        AC
            .icons
            .defaultIcon,
        null
    )!!

    /**
     * Wired once per holder; each click uses whichever post was bound most recently.
     */
    init {

        binding.playlistAttachment.root.setOnClickListener { onPlaylistClick(currentItem) }
        binding.buttonLikes.setOnClickListener { onLikeClick(currentItem) }

        setupRecycler()
    }

    fun bind(post: WallPostUi, payload: List<PostPayload>) {
        currentItem = post

        // An empty payload list means a full rebind.
        if (payload.isEmpty()) bindPost(post)
        else applyPayloads(payload)

    }

    fun submitAttachments(attachments: List<Any>) {
        adapter.submitList(attachments)
    }

    private fun bindPost(post: WallPostUi) {
        with(binding) {
            textPostOwnerName.bindText(post.ownerName)
            textPostDate.bindText(post.date)
            textPostContent.bindOptionalText(post.content)

            imagePostOwner.load(post.ownerAvatar)
            bindImages(gridPostImages, post.imageGrid)

            bindAttachment(post.attachment)
            submitAttachments(post.attachments)
            bindLikes(post.likes)
            bindViewsCount(post.views)

            imagePostPin.visibility = if (post.pinned) View.VISIBLE else View.GONE
        }
    }

    private fun bindImages(gridLayout: GridLayout, images: WallPostUi.ImageGrid?) {
        // Clears views and any pending listener left by the previous post, so a recycled holder
        // starts clean.
        gridLayout.removeAllViews()
        pendingGridListener?.let { gridLayout.removeOnLayoutChangeListener(it) }
        pendingGridListener = null

        if (images == null) {
            gridLayout.visibility = View.GONE
            return
        } else gridLayout.visibility = View.VISIBLE

        with(gridLayout) {
            rowCount = images.rowCount
            columnCount = images.columnCount
        }

        val singleImage = images.images.size == 1
        if (singleImage) {
            // The grid width is needed to derive the height from the image ratio
            if (gridWidth == -1) gridLayout.run {
                layoutParams = layoutParams.apply { height = gridImageHeight }
                if (isLaidOut && !isLayoutRequested) {
                    gridWidth = width
                    setImageHeightByRatio(images.ratio)
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {
                            // Removes itself so the ratio is applied only once.
                            v.removeOnLayoutChangeListener(this)
                            pendingGridListener = null
                            gridWidth = v.width
                            setImageHeightByRatio(images.ratio)
                        }
                    }.also { pendingGridListener = it })
                }
            } else {
                // Uses the cached width without waiting for layout.
                setImageHeightByRatio(images.ratio)
            }
        } else {
            // Multi-image grids always use the fixed height, whatever their ratio.
            gridLayout.layoutParams =
                gridLayout
                    .layoutParams
                    .apply { height = gridImageHeight }
        }

        images.images.forEach { anImage ->
            val imageView = WallPostImageBinding.inflate(layoutInflater, gridLayout, false)
                .root.apply {
                    // The cast holds because inflating with gridLayout as parent gives
                    // GridLayout.LayoutParams.
                    layoutParams = (layoutParams as GridLayout.LayoutParams).apply {
                        rowSpec = GridLayout.spec(GridLayout.UNDEFINED, anImage.row, anImage.rowSpan)
                        columnSpec = GridLayout.spec(GridLayout.UNDEFINED, anImage.column, anImage.columnSpan)
                    }
                    scaleType = images.scaleType
                }

            gridLayout.addView(imageView)
            // The view is attached before its image load starts.
            imageView.load(anImage.imageUrl)
        }
    }

    private fun bindLikes(likesText: WallPostUi.Likes) = with(binding.buttonLikes) {
        ButtonStyler.style(this, likesText.count)
        setIcon(likesText.icon.toDrawable(context))
        setTextColor(likesText.textColor.resolve(context))
        iconTint = ColorStateList.valueOf(likesText.iconTint.resolve(context))
    }

    private fun applyPayloads(payload: List<PostPayload>) {
        // Applied in order; AttachmentsChanged resubmits currentItem's attachments, which bind has
        // already switched to the new post.
        payload.forEach { payload ->
            when (payload) {
                is PostPayload.LikesChanged -> bindLikes(payload.likes)
                is PostPayload.AttachmentsChanged -> submitAttachments(currentItem.attachments)
            }
        }
    }

    /**
     * Hides the block when there is no attachment; otherwise fills it and puts the icon after the
     * title only when hasIcon is set.
     */
    private fun bindAttachment(attachment: WallPostUi.Attachment?) = binding.playlistAttachment.run {
        val textAttachmentTitle = textPlaylistAttachmentTitle
        if (attachment == null) {
            root.visibility = View.GONE
            return@run
        } else root.visibility = View.VISIBLE

        textAttachmentTitle.bindText(attachment.title)
        textPlaylistAttachmentOwner.bindText(attachment.owner)
        textPlaylistAttachmentType.bindText(attachment.type)
        imagePlaylistAttachment.load(attachment.image, AC.icons.attachmentPlaceholder)

        val drawable: Drawable? = if (attachment.hasIcon) {
            // Sizes the icon to one text line, e.g. a line height of 48 px gives 48×48 bounds;
            // setCompoundDrawables needs the bounds set beforehand.
            val imageSize = textAttachmentTitle.lineHeight
            attachmentIcon.setBounds(0, 0, imageSize, imageSize)

            attachmentIcon
        } else null

        // A null drawable clears an icon left by an earlier post.
        textAttachmentTitle.setCompoundDrawables(null, null, drawable, null)
    }

    private fun bindViewsCount(viewsCountText: TextResource) {
        binding.textViewsCount.bindText(viewsCountText)
    }

    private fun setupRecycler() = with(binding.recyclerView) {
        // This first access to adapter creates the lazy instance.
        adapter = this@VkWallPostViewHolder.adapter
        layoutManager = LinearLayoutManager(itemView.context)
    }

    /**
     * Needs gridWidth to be measured; the height is the width divided by the ratio, e.g. 1080 /
     * 1.5 = 720.
     */
    private fun setImageHeightByRatio(ratio: Float) {
        binding.gridPostImages.layoutParams = binding.gridPostImages.layoutParams.apply {
            height = (gridWidth / ratio).toInt()
        }
    }

}
