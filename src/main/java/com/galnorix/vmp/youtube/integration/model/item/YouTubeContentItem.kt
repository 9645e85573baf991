/*
 * Sealed root type shared by content blocks and their entries.
 */
package com.galnorix.vmp.youtube.integration.model.item

sealed interface YouTubeContentItem
