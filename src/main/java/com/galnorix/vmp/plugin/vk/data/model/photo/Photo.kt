package com.galnorix.vmp.plugin.vk.data.model.photo

/**
 * One image in several sizes; each item gives width, height and URL.
 */
internal class Photo(
    val items: List<Item>
) {
    internal class Item(
        val width: Int,
        val height: Int,
        val url: String
    )
}
