/*
 * Holds an artist's id and display name, as listed on a track.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

class ArtistInfo (
    val id: String,
    val name: String
)
