/*
 * Declares the lookup of the music page section id for a given profile.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

internal interface GetProfileMusicPageSectionIdUseCase {

    suspend fun getProfileMusicPageSectionId(profileId: String): String
}
