/*
 * Selects a photo variant either by largest pixel area or by a minimum side length.
 */
package com.galnorix.vmp.vk.integration.model.photo

val VkPhoto.bestQuality: VkPhoto.Item?
    get() = items.maxByOrNull { it.width * it.height }

fun VkPhoto.findFirstLargerThan(size: Int): VkPhoto.Item? {
    // Returns the first match in list order, not the smallest one; null when nothing is large
    // enough or items is empty.
    return items.firstOrNull {
        it.width >= size && it.height >= size
    }
}

val VkPhoto.goodQuality: VkPhoto.Item?
    get() = findFirstLargerThan(600)
