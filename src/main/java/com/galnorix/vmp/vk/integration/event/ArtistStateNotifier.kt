package com.galnorix.vmp.vk.integration.event

import com.galnorix.vmp.vk.integration.model.item.VkArtistItem
import kotlinx.coroutines.flow.Flow

/** Wrapper for VK artist state via Kotlin [Flow]. Provides the ability to act on data changes in a common way. **/
interface ArtistStateNotifier {

    /**
     *  Represents all possible event states consumed by this notifier.
     */
    sealed class State(
        val artist: VkArtistItem,
    ) {
        /**
         * Both cases carry the same payload. Consumers tell them apart only by type and can read
         * artist without a cast.
         */
        class Subscribe(artist: VkArtistItem) : State(artist)
        class Unsubscribe(artist: VkArtistItem) : State(artist)
    }

    /**
     * A hot flow that emits anytime an artist is subscribed or unsubscribed.
     */
    val state: Flow<State>
}
