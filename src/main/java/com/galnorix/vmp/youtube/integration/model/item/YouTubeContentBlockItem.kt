/*
 * Sealed marker for entries a block may hold, like tracks or artists.
 */
package com.galnorix.vmp.youtube.integration.model.item

sealed interface YouTubeContentBlockItem: YouTubeContentItem
