/*
 * Declares a suspending callable that resolves a track's URL from an owner id, a track id and a
 * URL hash, and may return null.
 */
package com.galnorix.vmp.vk.integration.api.usecase.track

interface GetTrackUrlUseCase {
    suspend operator fun invoke(ownerId: String, trackId: String, urlHash: String): String?
}
