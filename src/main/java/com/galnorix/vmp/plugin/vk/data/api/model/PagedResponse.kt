/*
 * Holds one page of content plus the cursor for fetching the next page.
 */
package com.galnorix.vmp.plugin.vk.data.api.model

class PagedResponse<T>(
    val content: T,
    val sectionId: String,
    val nextId: String?,
) {
    val hasNext: Boolean = if (nextId.isNullOrEmpty()) false else true
}
