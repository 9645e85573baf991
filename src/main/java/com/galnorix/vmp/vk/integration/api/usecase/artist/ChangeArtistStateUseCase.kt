/*
 * Contract for following or unfollowing an artist; each call takes the artist id, the artist item
 * and a hash, and returns a string result.
 */
package com.galnorix.vmp.vk.integration.api.usecase.artist

import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

interface ChangeArtistStateUseCase {
    suspend fun followArtist(artistId: String, artist: VkArtistItem, hash: String): String
    suspend fun unfollowArtist(artistId: String, artist: VkArtistItem, hash: String):String
}
