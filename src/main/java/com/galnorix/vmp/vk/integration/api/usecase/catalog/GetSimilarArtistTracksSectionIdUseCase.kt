/*
 * Declares the lookup of the similar-tracks section id for an artist.
 */
package com.galnorix.vmp.vk.integration.api.usecase.catalog

internal interface GetSimilarArtistTracksSectionIdUseCase {

    suspend fun getSectionId(artistId: String): String
}
