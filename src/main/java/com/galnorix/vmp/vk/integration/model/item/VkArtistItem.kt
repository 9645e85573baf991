/*
 * Artist entry that can sit inside content blocks; cover may be null.
 */
package com.galnorix.vmp.vk.integration.model.item

class VkArtistItem(
    val id: String,
    val name: String,
    val cover: String?
) : VkContentBlockItem
