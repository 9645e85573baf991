package com.galnorix.vmp.vk.integration.model

/**
 * Plain class, so equality is by reference; list entries may be null.
 */
class VkArtistList(val artistList: List<VkArtist?>, val isUserArtists: Boolean)
