/*
 * Follows or unfollows an artist through ArtistRepository, then publishes the matching Subscribe
 * or Unsubscribe state through ArtistStateUpdater. The repository call runs first, so state is
 * published only after it returns; if it throws, no state is sent. The repository's string result
 * is returned unchanged.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.plugin.vk.data.api.artist.ArtistRepository
import com.galnorix.vmp.vk.integration.event.ArtistStateNotifier
import com.galnorix.vmp.vk.integration.event.ArtistStateUpdater
import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

class ChangeArtistStateUseCaseImpl  (
    private val artistRepository: ArtistRepository,
    private val artistStateUpdater: ArtistStateUpdater
) :ChangeArtistStateUseCase {

    override suspend fun followArtist(artistId: String, artist: VkArtistItem, hash: String):String {
        val success =  artistRepository.followArtist(artistId = artistId, hash = hash)

        // The event carries the full artist item, not just the id, so listeners receive the whole
        // object.
        artistStateUpdater.updateState(ArtistStateNotifier.State.Subscribe(artist))

        return success
    }

    override suspend fun unfollowArtist(artistId: String,artist: VkArtistItem, hash: String): String {
        val success = artistRepository.unfollowArtist(artistId = artistId, hash = hash)
        // Same order as followArtist: the Unsubscribe state is sent only once the repository call
        // has returned.
        artistStateUpdater.updateState(ArtistStateNotifier.State.Unsubscribe(artist))

        return success
    }
}
