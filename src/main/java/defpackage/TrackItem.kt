/*
 * Parcelable lyrics-request source for a track, holding a title, an artist and a two-part track
 * id. Its payload is a TrackInfo that is built once, maps the id parts into a FullPlaylistId, and
 * is returned by every payload() call. Parceling writes the title, the artist and then the id's
 * two strings, and CREATOR reads them back in that order.
 */
package defpackage

import android.os.Parcel
import android.os.Parcelable

internal class TrackItem(
    val trackTitle: String,
    val artistName: String,
    val trackFullId: FullTrackId,
) : LyricsRequest.Source<TrackInfo>() {

    private val trackInfo: TrackInfo = TrackInfo(
        trackTitle,
        artistName,
        FullPlaylistId(trackFullId.trackId, trackFullId.ownerId)
    )

    override fun payload(): TrackInfo = trackInfo

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackTitle)
        dest.writeString(artistName)
        trackFullId.writeToParcel(dest, flags)
    }

    class FullTrackId(
        val trackId: String,
        val ownerId: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<FullTrackId> {
            /**
             * If a null string was written to the parcel, !! throws here.
             */
            override fun createFromParcel(parcel: Parcel): FullTrackId = FullTrackId(
                trackId = parcel.readString()!!,
                ownerId = parcel.readString()!!,
            )

            override fun newArray(size: Int): Array<FullTrackId?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(trackId)
            dest.writeString(ownerId)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackItem> {
        /**
         * Reads fields in the order writeToParcel wrote them, and the nested id is read in place
         * from the same parcel, so both sides must keep this sequence.
         */
        override fun createFromParcel(parcel: Parcel): TrackItem = TrackItem(
            trackTitle = parcel.readString()!!,
            artistName = parcel.readString()!!,
            trackFullId = FullTrackId.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<TrackItem?> = arrayOfNulls(size)

    }
}
