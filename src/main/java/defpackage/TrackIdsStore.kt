/*
 * Publishes a flow of states, each of which reports an initial and a current FullId. Of the four
 * variants, only Initial can report two different ids; Track, Ids and Same return one id for both.
 */
package defpackage

import kotlinx.coroutines.flow.Flow

interface TrackIdsStore {
    val state: Flow<Listener>

    sealed interface Listener {
        fun initialId(): FullId
        fun currentId(): FullId

        class Track(val track: RemoteTrack) : Listener {

            /**
             * Both ids come from track.fullId, read when this state is created.
             */
            private val trackId: FullId = track.fullId

            private val currentTrackId: FullId = track.fullId

            override fun initialId(): FullId = trackId

            override fun currentId(): FullId {
                return currentTrackId
            }
        }

        // previousTrackId is stored but feeds neither id; both ids are the same FullId built from
        // trackId and ownerId.
        class Ids constructor(val trackId: String, val previousTrackId: String?, val ownerId: String) : Listener {
            private val fullId: FullId = FullId(trackId, ownerId)
            private val initial: FullId = fullId
            private val current: FullId = initial
            override fun initialId(): FullId = initial

            override fun currentId(): FullId = current

        }

        class Same constructor(val fullId: FullId): Listener {
            override fun initialId(): FullId = fullId

            override fun currentId(): FullId = fullId

        }

        class Initial constructor(private val initialId: FullId, val resultTrack: RemoteTrack) : Listener {
            /**
             * The caller supplies the initial id, while the current id comes from resultTrack, so
             * the two can differ.
             */
            private val currentId: FullId = resultTrack.fullId

            override fun initialId(): FullId = initialId

            override fun currentId(): FullId {
               return currentId
            }
        }
    }


}
