/*
 * A titled list of items of one ContentItem subtype, tagged with a ContentType and an optional
 * show-more endpoint.
 */
package com.galnorix.plugin.youtube.data.content

import com.galnorix.plugin.youtube.data.content.item.ContentItem

class ContentBlock<T : ContentItem>(
    val title: String,
    val content: List<T>,
    val contentType: ContentType,
    val showMoreEndpoint: ContentEndpoint?,
)
