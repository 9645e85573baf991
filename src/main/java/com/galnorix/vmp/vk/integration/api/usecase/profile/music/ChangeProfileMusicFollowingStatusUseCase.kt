/*
 * Declares suspend calls that follow or unfollow a profile's music by id and hash.
 */
package com.galnorix.vmp.vk.integration.api.usecase.profile.music

interface ChangeProfileMusicFollowingStatusUseCase {
    suspend fun follow(profileId: String, hash: String)

    suspend fun unfollow(profileId: String, hash: String)
}
