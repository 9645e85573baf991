/*
 * Converts player media items into PlayerMediaData, sending common tracks and radio items to
 * separate builders; radio data is never explicit and comes from the station when one is present,
 * otherwise from the item itself.
 */
package defpackage

object MediaTrackMapper2 {
	fun map(mediaTrack: MediaItem3): PlayerMediaData {
		// Any other MediaItem3 type throws IllegalStateError, so each new subtype needs its own
		// branch here.
		return when (mediaTrack) {
			is CommonMediaTrack -> mapCommon(mediaTrack)
			is MediaItem5 -> mapRadio(mediaTrack)
			else -> throw IllegalStateError()
		}
	}

	fun mapCommon(commonMediaTrack: CommonMediaTrack): PlayerMediaData {
		return PlayerMediaData(
			title = TitleMapper.mapTitle(commonMediaTrack.title(), commonMediaTrack.artist()),
			cover = mapCoverImage(commonMediaTrack.coverUrl()),
			isExplicit = commonMediaTrack.isExplicit(),
			duration = commonMediaTrack.duration()
		)
	}

	fun mapRadio(radioMediaTrack: MediaItem5): PlayerMediaData {
		// A null station makes the builder fall back to the item's own title, cover and duration.
		return when (val station = radioMediaTrack.station()) {
			null -> {
				PlayerMediaData(
					title = mapImage(mapCoverImage(radioMediaTrack.title())),
					cover = mapCoverImage(radioMediaTrack.coverUrl()),
					isExplicit = false,
					duration = radioMediaTrack.duration()
				)
			}
			else -> {
				PlayerMediaData(
					title = mapImage(mapCoverImage(station.url())),
					cover = mapCoverImage(station.path()),
					isExplicit = false,
					duration = station.duration()
				)
			}
		}
	}
}
