package defpackage

import java.util.concurrent.CancellationException

/**
 * Maps a track list response to its tracks and the id of the shuffle playlist.
 */
object TrackListMapper {

  fun map(response: l58): TrackList2 {
    val tracks = parseTracks(response)
    val playlistId = extractPlaylistId(response)
    return TrackList2(tracks, playlistId)
  }

  /**
   * Reads the quoted playlist id that follows `playShuffledBlockPlaylist`
   * in the string at `[0][0]`; null when it is missing.
   */
  fun extractPlaylistId(response: l58): String? = try {
    val data = response.arrayAt(0).stringAt(0)
    val markerIndex = data.indexOf("playShuffledBlockPlaylist")
    if (markerIndex < 0) {
      null
    } else {
      // Skips the opening quote after the marker; the id ends at the next quote.
      val start = data.indexOf("'", markerIndex) + 1
      data.substring(start, data.indexOf("'", start))
    }
  } catch (e: Exception) {
    // Cancellation is rethrown so it is not swallowed as a missing id.
    if (e is CancellationException) throw e
    null
  }

  /**
   * Maps the entries of `[1].playlist.list` to tracks;
   * empty when parsing fails.
   */
  fun parseTracks(response: l58): List<Track> = try {
    val list = response.objectAt(1)
      .getObject("playlist")
      .getList("list")

    list.map {
      TrackJsonMapper.mapTrack(it.asObject())
    }
  } catch (e: Exception) {
    // Cancellation is rethrown; any other failure, such as a missing key, yields an empty list.
    if (e is CancellationException) throw e
    emptyList()
  }
}
