/*
 * Pairs a page title with its ordered list of profile music entries.
 */
package com.galnorix.vmp.vk.integration.model.item.profile.music

class VkProfileMusicPageContent(
    val title: String,
    val content: List<VkProfileMusicItem>,
)
