/*
 * Turns a VkWallPost into a WallPostUi for display. map sorts the attachments by type, then calls
 * the other helpers for the author text, like state, image grid, first playlist and audio tracks.
 * imageLayout picks a grid shape from the image count, formatText strips bracketed link markup,
 * and likeInfo formats the like count with space grouping. The object keeps no mutable state; the
 * compiled regex is the only shared value.
 */
package defpackage

import android.widget.ImageView
import java.text.DecimalFormat

object VkWallPostToUiMapper {

    /**
     * Matches "[a|b]": group 1 is a lazy run with no brackets or pipe, and group 2 is a lazy run
     * up to the first closing bracket.
     */
    private val regex = Regex("\\[([^\\[\\]|]*?)\\|(.*?)]")

    fun VkWallPost.postKey(): String {
        // Example: ownerId -5 and postId 42 give "-5_42".
        return "${ownerId}_$postId"
    }

    suspend fun map(post: VkWallPost): WallPostUi {
        val attachments = post.attachments()

        val images = attachments.filterIsInstance<VkWallPost.Attachment.Photo>()
        val audios = attachments.filterIsInstance<VkWallPost.Attachment.Audio>()
        val playlists = attachments.filterIsInstance<VkWallPost.Attachment.PlaylistAttachment>()

        // Only the first playlist attachment is shown; any later ones are ignored.
        val playlist = playlists.firstOrNull()?.playlist

        return WallPostUi(
            id = post.postKey(),
            shortText = post.text().toTextResource(),
            isPinned = post.isPinned,
            date = DisplayFormatter.relative(post.date),
            authorUi = formatText(post.author),
            link = post.link(),
            likeInfo = likeInfo(post),
            latestText = formatCount(toCountValue(post.counter)).toTextResource(),
            imageLayout = imageLayout(images),
            playlistUi = playlist?.let { playlistUi(playlist = it) },
            audioUi = audioUi(audios),
        )
    }

    suspend fun audioUi(audioAttachments: List<VkWallPost.Attachment.Audio>): List<ListItem> {
        // Each audio attachment becomes its track, in order, and the whole list is mapped in a
        // single call.
        val tracks = audioAttachments.map(VkWallPost.Attachment.Audio::track)
        return VkTrackToUiMapper.map(tracks)
    }

    // Replaces every "[first|second]" fragment with its last captured group
    fun formatText(text: String): TextResource {
        val formatted = regex.replace(text) {
            // The last group is group 2, so "Hi [id1|Bob]!" becomes "Hi Bob!".
            it.groupValues.last()
        }

        return formatted.toTextResource()
    }

    fun imageLayout(
        imageAttachment: List<VkWallPost.Attachment.Photo>,
    ): WallPostUi.ImageLayout? {
        // More than nine photos are cut to the first nine and take the nine-image layout. No
        // photos give a count of 0, which falls to the else branch and returns null.
        val images = imageAttachment.take(9)

        val items = images.map {
            WallPostUi.ImageLayout.Item(url = it.url())
        }

        val scaleType = when {
            // A single photo is fitted whole. Grids crop each cell to fill it.
            images.count() == 1 -> ImageView.ScaleType.FIT_CENTER
            else -> ImageView.ScaleType.CENTER_CROP
        }

        return when (images.count()) {
            1 -> WallPostUi.ImageLayout(
                aspectRatio = images.first().width.toFloat() / images.first().height,
                spanCount = 1,
                itemCount = 1,
                items = items,
                scaleType = scaleType,
            )

            2 -> WallPostUi.ImageLayout(
                spanCount = 1,
                itemCount = 2,
                items = items,
                scaleType = scaleType,
            )

            3 -> {
                val wallPostItems = items.mapIndexed { index, item ->
                    when (index) {
                        // The first photo spans both columns of the two-column grid, and the other
                        // two share the row below.
                        0 -> WallPostUi.ImageLayout.Item(spanSize = 2, url = item.url)
                        else -> WallPostUi.ImageLayout.Item(spanSize = 1, url = item.url)
                    }
                }

                WallPostUi.ImageLayout(
                    spanCount = 2,
                    itemCount = 2,
                    items = wallPostItems,
                    scaleType = scaleType,
                )
            }

            4 -> WallPostUi.ImageLayout(
                spanCount = 2,
                itemCount = 2,
                items = items,
                scaleType = scaleType,
            )

            5 -> {
                val wallPostItems = items.mapIndexed { index, item ->
                    val (span, ratio) = when (index) {
                        // The horizontal spans of each row add up to itemCount. The first two
                        // photos give 3 + 3 = 6, and the remaining three give 2 + 2 + 2 = 6.
                        0, 1 -> 3 to 1.5f
                        else -> 2 to 1.0f
                    }

                    WallPostUi.ImageLayout.Item(horizontalSpan = span, aspectRatio = ratio, url = item.url)
                }

                WallPostUi.ImageLayout(
                    spanCount = 2,
                    itemCount = 6,
                    items = wallPostItems,
                    scaleType = scaleType,
                )
            }

            6 -> WallPostUi.ImageLayout(
                spanCount = 2,
                itemCount = 3,
                items = items,
                scaleType = scaleType,
            )

            7 -> {
                val wallPostItems = items.mapIndexed { index, item ->
                    val (span, ratio, heightRatio) = when (index) {
                        // The same row sum holds here. Two photos at span 5 give 10, and the
                        // remaining five at span 2 give 10, matching itemCount 10.
                        0, 1 -> Triple(5, 5.0f, 2.5f)
                        else -> Triple(2, 2.0f, 1.0f)
                    }

                    WallPostUi.ImageLayout.Item(
                        horizontalSpan = span,
                        aspectRatio = ratio,
                        heightRatio = heightRatio,
                        url = item.url,
                    )
                }

                WallPostUi.ImageLayout(
                    spanCount = 2,
                    itemCount = 10,
                    items = wallPostItems,
                    scaleType = scaleType,
                )
            }

            8 -> {
                val wallPostItems = items.mapIndexed { index, item ->
                    val (span, ratio, heightRatio) = when (index) {
                        // Three photos at span 5 give 15, and the remaining five at span 3 give
                        // 15, matching itemCount 15.
                        0, 1, 2 -> Triple(5, 5.0f, 1.5f)
                        else -> Triple(3, 3.0f, 1.0f)
                    }

                    WallPostUi.ImageLayout.Item(
                        horizontalSpan = span,
                        aspectRatio = ratio,
                        heightRatio = heightRatio,
                        url = item.url,
                    )
                }

                WallPostUi.ImageLayout(
                    spanCount = 2,
                    itemCount = 15,
                    items = wallPostItems,
                    scaleType = scaleType,
                )
            }

            9 -> WallPostUi.ImageLayout(
                spanCount = 3,
                itemCount = 3,
                items = items,
                scaleType = scaleType,
            )

            else -> null
        }
    }

    fun likeInfo(
        post: VkWallPost,
    ): WallPostUi.LikeInfo {
        // "#,###" groups thousands, and the commas are then turned into spaces. For example,
        // 1234567 becomes "1 234 567" when the default locale groups with commas.
        val likesFormat = DecimalFormat("#,###").format(post.likes)
            .replace(",", " ")

        // The same color object fills both color slots of LikeInfo, and the drawable follows the
        // same liked or unliked choice.
        val color = CardColorHolder.of(if (post.isLiked) ShareIcons.Colors.LIKED else ShareIcons.Colors.UNLIKED)

        return WallPostUi.LikeInfo(
            likesFormat.toTextResource(),
            color,
            DrawableProvider.of(if (post.isLiked) ShareIcons.Drawables.HEART_FILLED else ShareIcons.Drawables.HEART_EMPTY),
            color,
        )
    }

    fun playlistUi(
        playlist: Playlist,
    ): WallPostUi.PlaylistUi {
        val title = playlist.title.toTextResource()
        // A missing owner or owner name gives an empty string rather than null.
        val ownerName = playlist.owner?.name.orEmpty().toTextResource()
        val icon = when {
            // Explicit playlists get the explicit marker, and all others get the default one.
            PlaylistUtils.isExplicit(playlist) -> TextResource.of(ShareIcons.Strings.EXPLICIT)
            else -> TextResource.of(ShareIcons.Strings.DEFAULT)
        }
        // cover stays null when the playlist has no cover or when selectImage yields null.
        val cover = playlist.cover?.let(PlaylistCoverUtils::selectImage)?.url
        val isFollowed = playlist.isFollowed

        return WallPostUi.PlaylistUi(
            title = title,
            ownerName = ownerName,
            icon = icon,
            cover = cover,
            isFollowed = isFollowed,
        )
    }
}
