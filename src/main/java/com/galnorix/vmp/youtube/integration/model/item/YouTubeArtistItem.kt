/*
 * Artist entry for a content block, with optional subtitle and image.
 */
package com.galnorix.vmp.youtube.integration.model.item

class YouTubeArtistItem(
    val id: String,
    val name: String,
    val subtitle: String?,
    val image: String?
) : YouTubeContentBlockItem
