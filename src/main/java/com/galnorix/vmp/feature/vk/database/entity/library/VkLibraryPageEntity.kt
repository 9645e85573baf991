/*
 * Wraps a list of library item entities as one page that kotlinx.serialization can encode and
 * decode.
 */
package com.galnorix.vmp.feature.vk.database.entity.library

import kotlinx.serialization.Serializable

@Serializable
class VkLibraryPageEntity(
    val items: List<VkLibraryItemEntity>,
)
