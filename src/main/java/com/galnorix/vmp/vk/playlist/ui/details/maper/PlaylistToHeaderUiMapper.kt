/*
 * Converts a VkPlaylistInfo and the current user's id into the PlaylistHeaderUi shown at the top
 * of the playlist details screen. map is the only entry point; each private builder derives one
 * header field, mostly as TextResource or SpannableStringResource values that are resolved to text
 * later. The playlist type (Playlist, Album or Generated) picks the subtitle, info fields and
 * action button. Whether listenCount is zero decides if the last-update time sits in an info field
 * or in the subtitle. Time-based fields read the system clock when map runs.
 */
package com.galnorix.vmp.vk.playlist.ui.details.maper

import com.galnorix.core.utils.text.formatNumber
import com.galnorix.core.utils.text.roundToMagnitude
import com.galnorix.core.utils.text.toCompactString
import com.galnorix.core.utils.time.DateTimeRange
import com.galnorix.vmp.common.resources.span.color.ColorResource
import com.galnorix.vmp.common.resources.span.string.SpannableStringResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.resources.span.string.text.capitalize
import com.galnorix.vmp.common.resources.span.string.text.lowerCase
import com.galnorix.vmp.common.resources.span.style.SpanResource
import com.galnorix.vmp.common.resources.span.utils.stringToTextResource
import com.galnorix.vmp.common.ui.R
import com.galnorix.vmp.common.ui.utils.time.toQuantityText
import com.galnorix.vmp.common.ui.utils.time.toRangeText
import com.galnorix.vmp.vk.integration.model.photo.bestQuality
import com.galnorix.vmp.vk.integration.model.photo.goodQuality
import com.galnorix.vmp.vk.integration.model.playlist.VkPlaylistInfo
import com.galnorix.vmp.vk.integration.model.playlist.ownerNameOrSubtitle
import com.galnorix.vmp.vk.integration.model.playlist.isAlbum
import com.galnorix.vmp.vk.integration.model.playlist.isGenerated
import com.galnorix.vmp.vk.playlist.ui.details.model.PlaylistHeaderUi
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

object PlaylistToHeaderUiMapper {

    /**
     * title is built with no subtitle, so it is always a plain string. coverUrl falls back to the
     * best-quality image only when the good-quality photo or its url is null. The search bar shows
     * only above 10 tracks: 11 shows it, 10 does not.
     */
    fun map(playlist: VkPlaylistInfo, userId: String): PlaylistHeaderUi =
        PlaylistHeaderUi(
            screenTitle = playlist.title.stringToTextResource(),
            title = getTitleWithSubtitle(playlist.title),
            subTitle = getDescriptionResource(playlist, userId),
            info = getSubtitleResource(playlist),
            description = playlist.description,
            trackCountField = buildTrackCountField(playlist),
            primaryInfoField = buildTimeOrListenField(playlist),
            durationField = buildDurationField(playlist.durationSeconds),
            coverUrl = playlist.cover?.goodQuality?.url ?: playlist.cover?.bestQuality
                ?.url,
            explicit = playlist.isExplicit,
            canOpenOwner = isNotOwner(playlist, userId),
            actionButtonType = getActionButtonType(playlist),
            isPlaylist = !playlist.isAlbum(),
            followers = playlist.getOwnerCountText(),
            showSearchBar = playlist.trackCount > 10
        )

    private fun getTitleWithSubtitle(text: String, subTitle: String? = null): SpannableStringResource {
        // A null or empty subtitle gives plain text with no spans.
        return if (subTitle.isNullOrEmpty())
            SpannableStringResource.ofString(text)
        else {
            // For text "Mix" and subtitle "2024", newText is "Mix 2024" and startIndex is 4, so
            // both spans cover indices 4 to 8, just "2024", and skip the joining space.
            val newText = "$text $subTitle"
            val startIndex = text.length + 1
            SpannableStringResource.of(
                newText.stringToTextResource(),
                listOf(
                    SpannableStringResource.SpanData(getColorSpan(), startIndex, newText.length, 33),
                    SpannableStringResource.SpanData(getSizeSpan(), startIndex, newText.length, 33)
                )
            )
        }
    }

    private fun getSubtitleResource(playlist: VkPlaylistInfo): TextResource? {
        return when (val type = playlist.type) {
            // When listens are shown in the info fields, the last update time moves to the subtitle
            is VkPlaylistInfo.Type.Playlist -> {
                // With listens shown in the info field, the update time moves here. With zero
                // listens this is null, because buildTimeOrListenField already shows the update
                // time.
                if (playlist.listenCount != 0) buildLastUpdateText(playlist.updateTime) else null
            }

            is VkPlaylistInfo.Type.Album -> {
                // A one-track album shows its year and kind in trackCountField instead, so only
                // the genre can remain here.
                val isOneTrack = playlist.trackCount == 1

                buildList {
                    if (!isOneTrack) {
                        add(type.type.getAlbumTypeText())
                    }
                    type.genre?.stringToTextResource()?.let { add(it) }

                    if (!isOneTrack) {
                        add(TextResource.ofText(type.year.toString()))
                    }
                }.let { parts ->
                    // Joins the parts with " • " separators
                    TextResource.format("%s \u2022 ".repeat(parts.size).removeSuffix(" \u2022 "), parts)
                }
            }

            is VkPlaylistInfo.Type.Generated -> null
        }
    }

    private fun getDescriptionResource(playlist: VkPlaylistInfo, userId: String): TextResource? {
        val ownerId = playlist.originalOwner?.id
        // Generated playlists never show the "you" label, even when the owner id matches the user.
        return if (!playlist.isGenerated() && ownerId == userId) {
            TextResource.ofResId(com.galnorix.vmp.common.ui.R.string.you)
        } else {
            playlist.ownerNameOrSubtitle()?.stringToTextResource()
        }
    }

    private fun getActionButtonType(playlist: VkPlaylistInfo): PlaylistHeaderUi.ActionButtonType {
        // Order matters: a generated playlist gets ADD_TO_QUEUE even if canEdit is true, and an
        // editable playlist gets EDIT even if it is followed.
        return when {
            playlist.isGenerated() -> PlaylistHeaderUi.ActionButtonType.ADD_TO_QUEUE
            playlist.canEdit -> PlaylistHeaderUi.ActionButtonType.EDIT
            playlist.isFollowing -> PlaylistHeaderUi.ActionButtonType.UNLIKE
            else -> PlaylistHeaderUi.ActionButtonType.LIKE
        }
    }

    private fun VkPlaylistInfo.Type.Album.Kind.getAlbumTypeText(): TextResource {
        return TextResource.ofResId(
            when (this) {
                VkPlaylistInfo.Type.Album.Kind.SINGLE -> com.galnorix.vmp.common.ui.R.string.single
                VkPlaylistInfo.Type.Album.Kind.ALBUM -> com.galnorix.vmp.common.ui.R.string.album
                VkPlaylistInfo.Type.Album.Kind.EP -> com.galnorix.vmp.common.ui.R.string.ep
                VkPlaylistInfo.Type.Album.Kind.COLLECTION -> com.galnorix.vmp.common.ui.R.string.collection
            }
        )
    }

    private fun VkPlaylistInfo.getOwnerCountText(): TextResource? {
        // The follower count is hidden for generated and editable playlists and shown in compact
        // form otherwise.
        return if (isGenerated() || canEdit) null else followers.toCompactString().stringToTextResource()
    }

    private fun buildTrackCountField(playlist: VkPlaylistInfo): PlaylistHeaderUi.InfoField {
        val trackCount = playlist.trackCount
        val type = playlist.type
        // A one-track album shows its year as the value and its lower-cased kind as the label.
        // Every other case shows the track count with a plural label chosen by trackCount.
        return if (type is VkPlaylistInfo.Type.Album && trackCount == 1)
            PlaylistHeaderUi.InfoField(
                value = type.year.toString().stringToTextResource(),
                description = type.type.getAlbumTypeText().lowerCase()
            ) else PlaylistHeaderUi.InfoField(
            value = trackCount.toString().stringToTextResource(),
            description = TextResource.ofQuantity(R.plurals.track_count, trackCount, null, listOf(TextResource.empty()))
        )
    }

    private fun buildTimeOrListenField(playlist: VkPlaylistInfo): PlaylistHeaderUi.InfoField {
        return if (playlist.listenCount == 0) buildLastUpdatedField(playlist.updateTime)
        else buildListenCountField(playlist.listenCount)
    }

    private fun buildListenCountField(listenCount: Int): PlaylistHeaderUi.InfoField {
        return PlaylistHeaderUi.InfoField(
            value = listenCount.toCompactString().stringToTextResource(),
            description = TextResource.ofQuantity(
                R.plurals.listen_count,
                listenCount.roundToMagnitude().toInt()
            )
        )
    }

    /**
     * updateTime is read as epoch seconds. The period runs from that moment to now, with MINUTE as
     * the unit argument and no rounding.
     */
    private fun buildLastUpdatedField(updateTime: Long): PlaylistHeaderUi.InfoField {
        val now = Clock.System.now()
        val range = DateTimeRange.periodBetween(
            Instant.fromEpochSeconds(updateTime),
            now,
            DateTimeRange.Unit.MINUTE,
            rounding = DateTimeRange.Companion.Rounding.NONE
        )
        // A zero-minute result in minutes shows "just now"; any other range is shown as the range
        // text followed by "ago".
        val time = if (range.value.value.toLong() == 0L && range.unit == DateTimeRange.Unit.MINUTE) {
            TextResource.ofResId(R.string.just_now)
        } else {
            TextResource.format(
                "%s %s",
                listOf(
                    range.toRangeText(),
                    TextResource.ofResId(com.galnorix.vmp.common.ui.R.string.ago)
                )
            )
        }

        val description = TextResource.ofResId(R.string.last_updated).lowerCase()

        // The value is lower-cased so it reads naturally after the lower-cased "last updated"
        // label.
        return PlaylistHeaderUi.InfoField(
            time.lowerCase(),
            description
        )
    }

    private fun buildLastUpdateText(updateTime: Long): TextResource {
        val field = buildLastUpdatedField(updateTime)
        // The field's order is reversed here, giving the capitalized label first and then the
        // time. The subtitle thus reads like a sentence instead of value-over-label.
        return TextResource.format(
            "%s %s",
            listOf(field.description.capitalize(), field.value.lowerCase())
        )
    }

    private fun buildDurationField(durationInSecond: Int): PlaylistHeaderUi.InfoField {
        val now = Clock.System.now()
        // The duration becomes a range starting now, so DateTimeRange can pick minutes or hours
        // with HALF rounding. The sum is a Long because epochSeconds is a Long, so the Int is
        // widened before adding.
        val end = Instant.fromEpochSeconds(durationInSecond + now.epochSeconds)
        val range = DateTimeRange.periodBetween(
            now,
            end,
            DateTimeRange.Unit.MINUTE,
            DateTimeRange.Unit.HOUR,
            DateTimeRange.Companion.Rounding.HALF
        )

        // The value shows only the range's number; the unit and its plural come from
        // toQuantityText.
        val value = range.value.value.formatNumber().stringToTextResource()
        val description = range.toQuantityText()

        return PlaylistHeaderUi.InfoField(value, description)
    }

    private fun isNotOwner(playlist: VkPlaylistInfo, userId: String): Boolean {
        // A playlist with no originalOwner counts as not owned, so canOpenOwner is true for it.
        return playlist.originalOwner?.id != userId
    }

    /**
     * Colours the subtitle part of the title with the theme's secondary text colour.
     */
    private fun getColorSpan(): SpanResource {
        return SpanResource.colorSpan(
            ColorResource.fromAttr(com.galnorix.vmp.common.ui.R.attr.text_secondary)
        )
    }

    /**
     * Sizes the subtitle part of the title from the playlist_title_size dimension.
     */
    private fun getSizeSpan(): SpanResource {
        return SpanResource.dimenSizeSpan(
            com.galnorix.vmp.vk.playlist.ui.R.dimen.playlist_title_size
        )
    }
}
