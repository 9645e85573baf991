/*
 * An artist entry with an optional cover, and one of the ContentItem kinds.
 */
package com.galnorix.vmp.plugin.vk.data.model.content

class ArtistItem (
    val id: String,
    val name: String,
    val cover: String?
) : ContentItem
