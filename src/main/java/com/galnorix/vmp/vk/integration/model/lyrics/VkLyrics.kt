/*
 * Holds lyrics as a single text string, with no further structure.
 */
package com.galnorix.vmp.vk.integration.model.lyrics

class VkLyrics(
    val text: String,
)
