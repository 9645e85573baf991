/*
 * Holds a list of artist items together with an isUserArtists flag.
 */
package com.galnorix.vmp.plugin.vk.data.api.artist.model

class ArtistList(
    val artistList: List<com.galnorix.vmp.plugin.vk.data.model.content.ArtistItem>,
    val isUserArtists: Boolean,
)
