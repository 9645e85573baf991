/*
 * Implements the following contract by forwarding each call unchanged to ProfileRepository: follow
 * goes to followProfileMusic and unfollow goes to unfollowProfileMusic. It keeps no state and does
 * no checking, so any failure comes straight from the repository.
 */
package com.galnorix.vmp.vk.integration.api.usecase.profile.music

import com.galnorix.vmp.plugin.vk.data.api.profile.ProfileRepository

class ChangeProfileMusicFollowingStatusUseCaseImpl(
    private val profileRepository: ProfileRepository
) : ChangeProfileMusicFollowingStatusUseCase {
    override suspend fun follow(profileId: String, hash: String) {
        profileRepository.followProfileMusic(profileId, hash)
    }

    override suspend fun unfollow(profileId: String, hash: String) {
        profileRepository.unfollowProfileMusic(profileId, hash)
    }
}
