/*
 * Declares the profile music operations: following or unfollowing an owner's music by id and
 * action hash, and fetching one page of a section from an optional offset.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile

import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicPageContent

interface ProfileRepository {
    suspend fun followProfileMusic(profileId: String, hash: String)
    suspend fun unfollowProfileMusic(profileId: String, hash: String)
    suspend fun getMusicPage(
        sectionId: String,
        offset: String?
    ): PagedResponse<ProfileMusicPageContent>
}
