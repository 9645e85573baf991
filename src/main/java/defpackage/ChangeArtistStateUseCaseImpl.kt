/*
 * Calls the artist API to follow or unfollow, then publishes the matching Followed or Unfollowed
 * change for the given artist summary.
 */
package defpackage

import defpackage.ArtistStateChange.Subscription.Followed
import defpackage.ArtistStateChange.Subscription.Unfollowed

class ChangeArtistStateUseCaseImpl(private val artistRepository: ArtistApi, private val artistStateUpdater: ArtistStateObservable) : ArtistRepository {

    override suspend fun unfollowArtist(artistId: String, artist: PlaylistSummary2) {
        artistRepository.unfollow(artistId)
        
        // Runs only if unfollow returns without throwing, so observers never hear of a change the
        // API call failed to make.
        artistStateUpdater.update(Unfollowed(artist))
    }

    override suspend fun followArtist(artistId: String, artist: PlaylistSummary2) {
        artistRepository.follow(artistId)
        
        artistStateUpdater.update(Followed(artist))
    }
}
