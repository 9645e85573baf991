/*
 * Converts a RadioTrack into a TrackUi, copying its fields and formatting the time as a kk:mm
 * string.
 */
package defpackage

import android.text.format.DateFormat

object RadioTrackToUiMapper {
    fun map(radioTrack : RadioTrack): TrackUi {
        return TrackUi(
            title = radioTrack.title,
            author = radioTrack.author,
            img = radioTrack.img,
            id = radioTrack.id,
            len = radioTrack.time?.let { formatTime(it) }
        )
    }

    fun formatTime(time: Long): String? {
        // A zero time gives a null len, just as a missing time does.
        if (time == 0L) {
            return null
        }
        return DateFormat.format("kk:mm", time * 1000).toString()
    }
}
