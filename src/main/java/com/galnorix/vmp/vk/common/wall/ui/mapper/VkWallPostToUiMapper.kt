/*
 * Builds the UI model for a wall post from a VkWallPost. It keys the post by owner and id and
 * removes mention markup from the text. It formats likes with a colour and icon chosen by the
 * liked state, and lays out at most nine images in a grid whose shape depends on the count. It
 * also maps the first playlist attachment and every audio attachment. toUiModel is the entry point
 * and calls the private helpers; toLikesText and postKey are public and can be used alone. No
 * state is kept apart from the compiled regex.
 */
package com.galnorix.vmp.vk.common.wall.ui.mapper

import android.widget.ImageView
import com.galnorix.core.utils.text.toCompactString
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.common.wall.ui.model.ItemVkWallPostUi
import com.galnorix.vmp.vk.integration.model.item.wall.VkWallPost
import com.galnorix.vmp.vk.integration.model.photo.bestQuality
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.ui.mapper.VkTrackToUiMapper
import java.text.DecimalFormat
import kotlin.text.Regex

object VkWallPostToUiMapper {

    /**
     * Group one lazily matches text with no brackets or pipe, then a pipe, then group two lazily
     * runs to the first closing bracket, so groupValues.last() is the label part.
     */
    private val linkRegex = Regex("""\[([^\[\]|]*?)\|(.*?)]""")

    /**
     * Suspends only because audio mapping goes through VkTrackToUiMapper.mapTracks; any playlist
     * attachment after the first is ignored, and playlistAttachment is null when there is none.
     */
    suspend fun toUiModel(post: VkWallPost) = ItemVkWallPostUi(
        id = postKey(post),
        ownerName = post.ownerName.stringToTextResource(),
        isPinned = post.isPinned,
        date = TextUtils.getRelativeDateText(post.date),
        contentText = toTextResource(post.text),
        ownerImage = post.ownerImage,
        likesText = toLikesText(post),
        viewsCountText = post.viewsCount.toCompactString().stringToTextResource(),
        imageAttachConfig = toImageAttachConfig(
            imageAttachment = post.attachments.filterIsInstance<VkWallPost.Attachment.Image>()
        ),
        playlistAttachment = post.attachments
            .filterIsInstance<VkWallPost.Attachment.Playlist>()
            .firstOrNull()
            ?.playlist
            ?.let { toPlaylistAttachment(it) },
        trackListAttachment = mapAudioTracks(
            audioAttachments = post.attachments.filterIsInstance<VkWallPost.Attachment.Audio>()
        )
    )

    /**
     * The same colour feeds both the text and the icon tint, so liked and unliked states switch
     * together.
     */
    fun toLikesText(post: VkWallPost): ItemVkWallPostUi.LikesText {
        val formattedLikes = DecimalFormat("#,###").format(post.likesCount)
        val likeColor = if (post.isLiked) {
            ColorResource.fromAttr(R.attr.textColorAccent)
        } else {
            ColorResource.fromAttr(R.attr.textColorSecondary)
        }

        // The grouping commas from the pattern become spaces, so 12345 formats as "12,345" and is
        // shown as "12 345".
        return ItemVkWallPostUi.LikesText(
            text = formattedLikes.replace(",", " ").stringToTextResource(),
            textColor = likeColor,
            icon = DrawableResource.ofResource(
                if (post.isLiked) R.drawable.ic_like_filled else R.drawable.ic_like
            ),
            iconTint = likeColor,
        )
    }

    /**
     * Joining owner and post id gives distinct keys to posts of different owners with equal ids,
     * e.g. owner -5 and id 42 give "-5_42".
     */
    fun postKey(post: VkWallPost): String = "${post.ownerId}_${post.id}"

    /**
     * Tracks keep the order of the audio attachments in the post.
     */
    private suspend fun mapAudioTracks(
        audioAttachments: List<VkWallPost.Attachment.Audio>,
    ) = VkTrackToUiMapper.mapTracks(
        audioAttachments.map { it.track }
    )

    private fun toTextResource(text: String): TextResource {
        // Replaces mention markup like [target|label] with its label
        val normalizedText = text.replace(linkRegex) { matchResult ->
            matchResult.groupValues.last()
        }
        return normalizedText.stringToTextResource()
    }

    private fun toImageAttachConfig(
        imageAttachment: List<VkWallPost.Attachment.Image>
    ): ItemVkWallPostUi.ImageAttachConfig? {
        // Because of take(9), a post with more images shows only the first nine, so the else
        // branch below is reached only for an empty list and yields null.
        val images = imageAttachment.take(9)
        val imagesUi = images.map {
            ItemVkWallPostUi.ImageAttachConfig.ImageItem(
                url = it.image
            )
        }
        // A lone image is fitted whole; in any grid each cell is cropped to fill.
        val scaleType = if (images.size == 1) {
            ImageView.ScaleType.FIT_CENTER
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
        // The toFloat keeps the division fractional, so a 1200 by 800 image gives 1.5 instead of
        // 1.
        val aspectRatio = if (images.size == 1) {
            val firstImage = images.first()
            firstImage.width.toFloat() / firstImage.height
        } else null

        return when (images.size) {
            1 -> ItemVkWallPostUi.ImageAttachConfig(
                ratio = aspectRatio ?:1f,
                row = 1,
                column = 1,
                items = imagesUi,
                scaleType = scaleType,
            )
            // Two images sit side by side in one row with no ratio passed.
            2 -> ItemVkWallPostUi.ImageAttachConfig(
                row = 1,
                column = 2,
                items = imagesUi,
                scaleType = scaleType,
            )

            // Three images use a 2 by 2 grid where the first spans both columns of the top row and
            // the other two share the bottom row.
            3 -> {
                ItemVkWallPostUi.ImageAttachConfig(
                    row = 2,
                    column = 2,
                    items = imagesUi.mapIndexed { index, image ->
                        ItemVkWallPostUi.ImageAttachConfig.ImageItem(
                            columnSpan = if (index == 0) 2 else 1,
                            url = image.url,
                        )
                    },
                    scaleType = scaleType,
                )
            }

            // Four images fill a plain 2 by 2 grid.
            4 -> ItemVkWallPostUi.ImageAttachConfig(
                row = 2,
                column = 2,
                items = imagesUi,
                scaleType = scaleType,
            )

            // On six columns the first two images span 3 each (3 + 3 = 6) with weight 1.5, and the
            // last three span 2 each (2 + 2 + 2 = 6) with weight 1, so the top row is larger.
            5 -> {
                ItemVkWallPostUi.ImageAttachConfig(
                    row = 2,
                    column = 6,
                    items = imagesUi.mapIndexed { index, image ->
                        val (spanCountRatio, aspectRatio) = when (index) {
                            0, 1 -> 3 to 1.5f
                            else -> 2 to 1f
                        }
                        ItemVkWallPostUi.ImageAttachConfig.ImageItem(
                            columnSpan = spanCountRatio,
                            weight = aspectRatio,
                            url = image.url,
                        )
                    },
                    scaleType = scaleType,
                )
            }

            // Six images fill two rows of three.
            6 -> ItemVkWallPostUi.ImageAttachConfig(
                row = 2,
                column = 3,
                items = imagesUi,
                scaleType = scaleType,
            )

            // On ten columns the first two images span 5 each and the other five span 2 each, so
            // both rows total 10; weight equals the span, and rowWeight 2.5 against 1 makes the
            // top row taller.
            7 -> {
                ItemVkWallPostUi.ImageAttachConfig(
                    row = 2,
                    column = 10,
                    items = imagesUi.mapIndexed { index, image ->
                        val (spanCountRatio, aspectRatio, relativeAspectRatio) = when (index) {
                            0, 1 -> Triple(5, 5f, 2.5f)
                            else -> Triple(2, 2f, 1f)
                        }
                        ItemVkWallPostUi.ImageAttachConfig.ImageItem(
                            columnSpan = spanCountRatio,
                            weight = aspectRatio,
                            rowWeight = relativeAspectRatio,
                            url = image.url,
                        )
                    },
                    scaleType = scaleType,
                )
            }

            // On fifteen columns the first three images span 5 each and the last five span 3 each,
            // so both rows total 15; rowWeight 1.5 against 1 makes the top row taller.
            8 -> {
                ItemVkWallPostUi.ImageAttachConfig(
                    row = 2,
                    column = 15,
                    items = imagesUi.mapIndexed { index, image ->
                        val (spanCountRatio, aspectRatio, relativeAspectRatio) = when (index) {
                            0, 1, 2 -> Triple(5, 5f, 1.5f)
                            else -> Triple(3, 3f, 1f)
                        }
                        ItemVkWallPostUi.ImageAttachConfig.ImageItem(
                            columnSpan = spanCountRatio,
                            weight = aspectRatio,
                            rowWeight = relativeAspectRatio,
                            url = image.url,
                        )
                    },
                    scaleType = scaleType,
                )
            }

            // Nine images fill a plain 3 by 3 grid.
            9 -> {
                ItemVkWallPostUi.ImageAttachConfig(
                    row = 3,
                    column = 3,
                    items = imagesUi,
                    scaleType = scaleType,
                )
            }

            else -> null
        }
    }

    /**
     * The owner name falls back to an empty string when the chain yields null, and the cover is
     * null when there is no cover or no best-quality entry; isAlbum picks the album or playlist
     * label.
     */
    private fun toPlaylistAttachment(playlist: VkPlaylistInfo) = ItemVkWallPostUi.PlaylistAttachment(
        title = playlist.title.stringToTextResource(),
        ownerName = (playlist.originalOwner?.name ?: "").stringToTextResource(),
        playlistTypeText = if (playlist.isAlbum()) {
            TextResource.fromResource(R.string.album)
        } else {
            TextResource.fromResource(R.string.playlist)
        } ,
        cover = playlist.cover?.bestQuality?.url,
        isExplicit = playlist.isExplicit,
    )
}
