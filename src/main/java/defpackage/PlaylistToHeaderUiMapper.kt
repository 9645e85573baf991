/*
 * Builds the playlist header model from a Playlist and the viewing user's id. It picks the texts,
 * stats and action button from the playlist's kind, listen count, editability and ownership.
 * toHeaderItem is the entry point, and it fills each HeaderItem2 field from one of the public
 * helpers below. Some choices are paired: a zero listen count moves the last-update text into the
 * stat slot, and a single-track album swaps its track count for its year and artists.
 */
package defpackage

import android.text.Spanned
import kotlin.time.Duration.Companion.seconds

object PlaylistToHeaderUiMapper {
    private fun headerSpan() = SpanFactory.foreground(ColorResource.fromRes(ShareIcons.Primary.subtitle))

    private fun subtitleSpan() = SpanFactory.style(ToastMessage.Info.Default)

    fun toHeaderItem(
        playlist: Playlist,
        userId: String,
    ) = with(playlist) {
        // Uses the owner's original image URL, then the fallback URL, and gives null when there is
        // no owner.
        val profileImage = owner?.original()?.url ?: owner?.fallback()?.url
        // The title is styled with a null subtitle, so it is always plain text here.
        HeaderItem2(
            title = styledTitle(title, null),
            ownerText = ownerText(playlist, userId),
            artistText = infoText(playlist),
            description = description,
            viewText = trackCountStat(playlist),
            listenCountText = listensOrUpdateStat(playlist),
            durationText = durationText(playlist),
            lastUpdateText = durationStat(durationSeconds),
            ownerImage = profileImage,
            isPublic = isPublic,
            showFollow = isNotOwner(playlist, userId),
            action = actionFor(playlist),
        )
    }

    /**
     * Also true when the playlist has no creator, because null never equals the non-null userId.
     */
    fun isNotOwner(
        playlist: Playlist,
        userId: String,
    ) = playlist.creator?.id != userId

    /*
     * Utils
     */

    fun durationStat(durationSeconds: Int): HeaderItem2.Stat {
        val now = jt0.acersecomic.abligurition()

        // Whole seconds only: the end point is rebuilt from the epoch seconds of now
        val end = dk7.adullamite(durationSeconds + now.aglett())
        // TimeSpan measures between two instants and picks the unit and rounding itself, while the
        // raw seconds still feed the content description.
        val truncatedSpan =
            TimeSpan.between(now, end, TimeStep.MINUTE, TimeStep.HOUR, RoundingMode.HALF)

        return HeaderItem2.Stat(
            text = truncatedSpan.length.value.formatNumber().toText(),
            label = truncatedSpan.formatTimeSpan(),
            contentDescription = durationSeconds.seconds.formatTimeValue(),
        )
    }

    fun lastUpdateStat(lastUpdateTime: Long): HeaderItem2.Stat {
        val now = jt0.acersecomic.abligurition()

        val span = TimeSpan.measure(dk7.adullamite(lastUpdateTime), now, TimeStep.MINUTE, rounding = RoundingMode.NONE)

        val formattedTime =
            when {
                // A zero-length minute span is shown with the just-now resource instead of a zero
                // count followed by the ago text.
                span.length.value == 0L && span.unit == TimeStep.MINUTE ->
                    TextResource.fromRes(ShareIcons.Empty.justNow)

                else ->
                    TextResource.format(
                        "%s %s",
                        listOf(span.formatElapsed(), TextResource.fromRes(ShareIcons.Empty.ago)),
                    )
            }

        return HeaderItem2.Stat(
            text = formattedTime.lowercased(),
            label = TextResource.fromRes(ShareIcons.Empty.updated).lowercased(),
        )
    }

    fun lastUpdateText(lastUpdateTime: Long) =
        lastUpdateStat(lastUpdateTime).let {
            // Capitalizes the time text and appends the lowercased label, which puts the stat on
            // one line.
            TextResource.format("%s %s", listOf(it.text.capitalized(), it.label.lowercased()))
        }

    fun listenCountStat(listenCount: Int): HeaderItem2.Stat {
        val countText = TextResource.plural(ShareIcons.Count.listens, listenCount.pluralQuantity().toInt())
        return HeaderItem2.Stat(
            text = listenCount.formatCount().toText(),
            label = countText,
        )
    }

    /**
     * With zero listens this slot shows the last update. infoText does the reverse for Library
     * playlists, so their update time appears in exactly one place.
     */
    fun listensOrUpdateStat(playlist: Playlist): HeaderItem2.Stat =
        when (playlist.listenCount) {
            0 -> lastUpdateStat(playlist.lastUpdate)
            else -> listenCountStat(playlist.listenCount)
        }

    /**
     * Shown only when the playlist can neither be queued nor edited; otherwise null.
     */
    fun durationText(playlist: Playlist) =
        if (!canAddToQueue(playlist) && !playlist.isEditable) {
            playlist.trackDuration.formatCount().toText()
        } else {
            null
        }

    fun infoText(playlist: Playlist) =
        when (val kind = playlist.kind) {
            is Playlist.Kind.Album -> {
                // A single-track album drops its artist and year here, because trackCountStat
                // shows them in its place.
                val singleAlbum = playlist.trackCount == 1
                val parts =
                    buildList {
                        if (!singleAlbum) {
                            add(kind.artist.formatArtists())
                        }
                        // The title is added only when present. With artist, title and year, the
                        // pattern is "%s • %s • %s". A single-track album with no title gives an
                        // empty pattern and an empty list.
                        kind.title?.toText()?.let { add(it) }
                        if (!singleAlbum) {
                            add(TextResource.raw(kind.year.toString()))
                        }
                    }
                // One "%s" per part, joined by bullets
                TextResource.format("%s \u2022 ".repeat(parts.size).removeSuffix(" \u2022 "), parts)
            }
            is Playlist.Kind.Library -> {
                if (playlist.listenCount != 0) {
                    lastUpdateText(playlist.lastUpdate)
                } else {
                    null
                }
            }
            is Playlist.Kind.Personal -> null
        }

    /**
     * The first match wins, so a queueable playlist gets ADD_TO_QUEUE even when it is also
     * editable or liked.
     */
    fun actionFor(playlist: Playlist): HeaderItem2.Action =
        when {
            canAddToQueue(playlist) -> HeaderItem2.Action.ADD_TO_QUEUE
            playlist.isEditable -> HeaderItem2.Action.EDIT
            isLiked(playlist) -> HeaderItem2.Action.UNLIKE
            else -> HeaderItem2.Action.LIKE
        }

    fun ownerText(
        playlist: Playlist,
        userId: String,
    ) = when {
        // The user's own playlist reads as owned by you unless it is queueable. Otherwise the
        // subtitle is used, which may be null.
        !canAddToQueue(playlist) && playlist.creator?.id == userId ->
            TextResource.fromRes(ShareIcons.Empty.ownedByYou)
        else ->
            subtitle(playlist)?.toText()
    }

    fun styledTitle(title: String, subTitle: String?) =
        if (subTitle.isNullOrEmpty()) {
            StyledText.plain(title)
        } else {
            val text = "%s %s".format(title, subTitle)
            // The +1 skips the joining space so both spans cover only the subtitle: "Mix" and
            // "Live" give "Mix Live" with spans from 4 to 8. With EXCLUSIVE_EXCLUSIVE, text
            // inserted at either edge stays outside the spans.
            val start = title.length + 1
            StyledText.create(
                text.toText(),
                listOf(
                    StyledText.Span(headerSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                    StyledText.Span(subtitleSpan(), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE),
                ),
            )
        }

    fun trackCountStat(playlist: Playlist): HeaderItem2.Stat {
        val trackCount = playlist.trackCount

        val kind = playlist.kind
        // A single-track album shows its year and its artists here, the two parts that infoText
        // leaves out.
        return if (kind is Playlist.Kind.Album && trackCount == 1) {
            HeaderItem2.Stat(
                text = kind.year.toString().toText(),
                label = kind.artist.formatArtists().lowercased(),
            )
        } else {
            HeaderItem2.Stat(
                text = trackCount.toString().toText(),
                label = TextResource.plural(ShareIcons.Count.tracks, trackCount),
            )
        }
    }
}
