/*
 * Converts an extended VK group into the header UI model shown on the group details screen. Name
 * and activity become TextResource values, and counts go through TextUtils.getCompactPluralText
 * with a zero text and a plurals resource. The follow button is chosen by membership, and the
 * music card is built only when the group has audios or playlists.
 */
package com.galnorix.vmp.vk.group.details.ui.screen.mapper

import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.TextUtils
import com.galnorix.vmp.vk.group.details.ui.R as DetailsR
import com.galnorix.vmp.vk.group.details.ui.screen.model.ItemGroupHeaderUi
import com.galnorix.vmp.vk.integration.model.VkGroup

internal object GroupToUiMapper {

    fun toUiModel(group: VkGroup.Extended): ItemGroupHeaderUi {
        return ItemGroupHeaderUi(
            title = group.name.stringToTextResource(),
            activity = group.activity.stringToTextResource(),
            membersCount = formatTracksCount(group.memberCount),
            image = group.image,
            backGroundImage = group.backgroundImage,
            followButton = createFollowButton(group),
            openMusicButton = createOpenMusicButton(group)
        )
    }

    /**
     * Used for the member count, pairing it with the members_prefix string as zeroText and the
     * members plurals resource.
     */
    private fun formatTracksCount(count: Int): TextResource {
        return TextUtils.getCompactPluralText(
            count = count,
            zeroText = TextResource.ofResId(R.string.members_prefix),
            pluralsRes = R.plurals.members
        )
    }

    /**
     * Members get the following text and icon, non-members the follow ones. The parameter is the
     * base VkGroup type because only isMember is read.
     */
    private fun createFollowButton(group: VkGroup): ItemGroupHeaderUi.FollowButton {
        return if (group.isMember) {
            ItemGroupHeaderUi.FollowButton(
                text = TextResource.ofResId(R.string.following),
                icon = DrawableResource.ofResId(R.drawable.ic_following)
            )
        } else {
            ItemGroupHeaderUi.FollowButton(
                text = TextResource.ofResId(R.string.follow),
                icon = DrawableResource.ofResId(R.drawable.ic_follow)
            )
        }
    }

    private fun createOpenMusicButton(group: VkGroup.Extended): ItemGroupHeaderUi.OpenMusicButton? {
        // With no audios and no playlists the header gets a null button, which the header adapter
        // delegate turns into a hidden music card.
        if (group.audioCount == 0 && group.playlistCount == 0) {
            return null
        }
        val title = TextResource.ofResId(DetailsR.string.group_music)

        // Only three cases remain after the early return. Two non-zero counts, for example 5
        // audios and 2 playlists, give the audio text and then the playlist text joined by a
        // bullet. Audios alone give just the audio text. The else branch covers zero audios with a
        // non-zero playlist count, for example 0 and 3, and shows just the playlist text.
        val subTitle = when {
            group.audioCount != 0 && group.playlistCount != 0 -> {
                TextResource.ofFormat(
                    "%s • %s",
                    listOf(
                        formatAlbumsCount(group.audioCount),
                        formatVideosCount(group.playlistCount)
                    )
                )
            }

            group.audioCount != 0 && group.playlistCount == 0 -> {
                formatAlbumsCount(group.audioCount)
            }

            else -> {
                formatVideosCount(group.playlistCount)
            }
        }

        return ItemGroupHeaderUi.OpenMusicButton(title, subTitle)
    }

    private fun formatAlbumsCount(count: Int): TextResource {
        return TextUtils.getCompactPluralText(
            count = count,
            zeroText = TextResource.ofResId(R.string.audios_prefix),
            pluralsRes = R.plurals.audios
        )
    }

    private fun formatVideosCount(count: Int): TextResource {
        return TextUtils.getCompactPluralText(
            count = count,
            zeroText = TextResource.ofResId(R.string.playlists_prefix),
            pluralsRes = R.plurals.playlists
        )
    }
}
