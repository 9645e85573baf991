/*
 * Holds a profile music page's title and its ordered list of items.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile.music.model

class ProfileMusicPageContent(
    val title: String,
    val content: List<ProfileMusicItem>,
)
