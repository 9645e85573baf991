/*
 * Holds one photo as a list of sized variants, each with its own URL.
 */
package com.galnorix.vmp.vk.integration.model.photo

class VkPhoto(
    val items: List<Item>,
) {
    class Item(
        val width: Int,
        val height: Int,
        val url: String
    )
}
