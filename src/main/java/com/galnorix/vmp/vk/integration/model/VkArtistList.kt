/*
 * Carries artist items, with null entries allowed, plus an isUserArtists flag.
 */
package com.galnorix.vmp.vk.integration.model

import com.galnorix.vmp.vk.integration.model.item.VkArtistItem

class VkArtistList(val artistList: List<VkArtistItem?>, val isUserArtists: Boolean)
