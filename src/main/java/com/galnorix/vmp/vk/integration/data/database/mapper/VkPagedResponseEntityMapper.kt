/*
 * Converts paged responses between the cached entity and the API model. Only the content goes
 * through the caller's contentMapper. sectionId and nextId are copied as they are, so the paging
 * position survives a round trip.
 */
package com.galnorix.vmp.vk.integration.data.database.mapper

import com.galnorix.vmp.feature.vk.database.entity.common.VkPagedResponseEntity
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse

internal object VkPagedResponseEntityMapper {
    inline fun <T, reified R> toModel(
        entity: VkPagedResponseEntity<T>,
        contentMapper: (T) -> R,
    ) = PagedResponse<R>(
        content = contentMapper(entity.content),
        sectionId = entity.sectionId,
        nextId = entity.nextId,
    )

    inline fun <T, reified R> toEntity(
        model: PagedResponse<T>,
        contentMapper: (T) -> R,
    ) = VkPagedResponseEntity(
        content = contentMapper(model.content),
        sectionId = model.sectionId,
        nextId = model.nextId,
    )
}
