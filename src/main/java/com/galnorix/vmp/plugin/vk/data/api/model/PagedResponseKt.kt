/*
 * Transforms a page's content while keeping its section id and next-page cursor unchanged.
 */
package com.galnorix.vmp.plugin.vk.data.api.model

fun <T, R> PagedResponse<T>.mapContent(mapper: (T) -> R): PagedResponse<R> {
    return PagedResponse(
        content = mapper(content),
        sectionId = sectionId,
        nextId = nextId,
    )
}
