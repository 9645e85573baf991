/*
 * Implements profile music actions by posting form requests to al_audio.php through the web
 * client, and loads music pages by asking the catalog repository for a section and mapping the
 * JSON result. Follow and unfollow share one private helper that differs only in the act query
 * value, follow_owner or unfollow_owner.
 */
package com.galnorix.vmp.plugin.vk.data.api.profile

import com.galnorix.core.utils.ktor.addQueryParameters
import com.galnorix.core.utils.ktor.setFormBody
import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.model.PagedResponse
import com.galnorix.vmp.plugin.vk.data.api.profile.music.mapper.ProfileMusicPageMapper
import com.galnorix.vmp.plugin.vk.data.api.profile.music.model.ProfileMusicPageContent
import com.galnorix.vmp.plugin.vk.data.di.NetworkClientProvider
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.first

class ProfileRepositoryImpl(
    private val catalogRepository: CatalogRepository,
    private val networkClientProvider: NetworkClientProvider
) : ProfileRepository {

    private suspend fun changeProfileMusicFollowing(
        isFollow: Boolean,
        ownerId: String,
        hash: String
    ) {
        val queryParams = mapOf("act" to if (isFollow) "follow_owner" else "unfollow_owner")
        val formData = mapOf("al" to "1", "hash" to hash, "owner_id" to ownerId)
        // Suspends until the provider's flow emits a client and takes only that first value.
        val client: HttpClient = networkClientProvider.webClientFlow.first()
        val builder = HttpRequestBuilder()
        builder.url("al_audio.php")
        builder.addQueryParameters(queryParams)
        builder.setFormBody(formData)
        builder.method = HttpMethod.Post
        // The response is neither read nor returned, so callers get no result back from the
        // server.
        HttpStatement(builder, client).execute()
    }

    override suspend fun followProfileMusic(profileId: String, hash: String) {
        changeProfileMusicFollowing(true, profileId, hash)
    }

    override suspend fun unfollowProfileMusic(profileId: String, hash: String) {
        changeProfileMusicFollowing(false, profileId, hash)
    }

    override suspend fun getMusicPage(
        sectionId: String,
        offset: String?
    ): PagedResponse<ProfileMusicPageContent> {
        // The mapper carries the section id and next id of this raw paged JSON through unchanged.
        val response = catalogRepository.loadSection(sectionId, offset)
        return ProfileMusicPageMapper.mapPage(response)
    }
}
