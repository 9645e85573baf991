/*
 * Converts a Photo into a VkPhoto, turning each item into a VkPhoto.Item with the same width,
 * height and url, in order.
 */
package com.galnorix.vmp.vk.integration.data.mapper.photo

import com.galnorix.vmp.plugin.vk.data.model.photo.Photo
import com.galnorix.vmp.vk.integration.model.photo.VkPhoto

fun Photo.mapPhoto(): VkPhoto {
    return VkPhoto(
        items = items.map {
            VkPhoto.Item(
                width = it.width,
                height = it.height,
                url = it.url
            )
        }
    )
}
