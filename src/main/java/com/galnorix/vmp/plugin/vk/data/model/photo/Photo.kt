/*
 * Holds a photo as a list of size variants, each with its own image URL.
 */
package com.galnorix.vmp.plugin.vk.data.model.photo

class Photo(
    val items: List<Item>
) {
    class Item(
        val width: Int,
        val height: Int,
        val url: String
    )
}
