package com.galnorix.vmp.vk.integration.event

import com.galnorix.vmp.vk.integration.model.VkTrackFullId
import com.galnorix.vmp.vk.integration.model.track.VkTrackRemote
import kotlinx.coroutines.flow.Flow

/** Wrapper for VK Library state via Kotlin [Flow]. Provides the ability to act on data changes in a common way. **/
interface LibraryStateNotifier {

    /**
     *  Represents all possible event states consumed by this notifier.
     */
    sealed interface State {
        /**
         * Every case exposes this id, so consumers can match a track without checking the case.
         */
        val trackId: VkTrackFullId

        /**
         * trackId is the id passed in, while resultTrackId comes from resultTrack and may differ
         * from it.
         */
        class Add(
            initialId: VkTrackFullId,
            val resultTrack: VkTrackRemote,
        ) : State {
            override val trackId: VkTrackFullId = initialId
            val resultTrackId = resultTrack.fullId
        }

        class Delete(fullId: VkTrackFullId) : State {
            override val trackId: VkTrackFullId = fullId
            /**
             * Same value as trackId.
             */
            val trackFullId = fullId
        }

        class Restore(val track: VkTrackRemote) : State {
            override val trackId: VkTrackFullId = track.fullId
            val trackFullId = track.fullId
        }

        class Reorder(
            trackId: String,
            val previousTrackId: String?,
            val ownerId: String,
        ) : State {
            val trackIdString: String = trackId
            /**
             * Reorder("5", null, "-1") gives VkTrackFullId(id = "5", ownerId = "-1"). trackFullId,
             * currentTrackFullId and trackId all hold this same value.
             */
            val newTrackFullId = VkTrackFullId(
                trackId = trackIdString,
                ownerId = ownerId
            )
            val trackFullId = newTrackFullId
            val currentTrackFullId = trackFullId

            override val trackId: VkTrackFullId
                get() = trackFullId
        }
    }

    /**
     * A hot flow that emits anytime a library entry is updated.
     */
    val state: Flow<State>
}
