/*
 * Serializable wrapper pairing content of any type with sectionId and a nullable nextId.
 */
package com.galnorix.vmp.feature.vk.database.entity.common

import kotlinx.serialization.Serializable

@Serializable
internal class VkPagedResponseEntity<T>(
    val content: T,
    val sectionId: String,
    val nextId: String?
)
