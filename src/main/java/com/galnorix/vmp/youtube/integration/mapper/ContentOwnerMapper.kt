/*
 * Converts a plugin content owner into the app's owner type: a user keeps only its userName, an
 * artist list is copied, and VariousArtists maps to a data-free object.
 */
package com.galnorix.vmp.youtube.integration.mapper

import com.galnorix.plugin.youtube.data.content.ContentOwner
import com.galnorix.vmp.youtube.integration.model.YouTubeContentOwner

internal object ContentOwnerMapper {

    fun map(owner: ContentOwner): YouTubeContentOwner {
        // As a when expression with no else branch, this compiles only while every ContentOwner
        // subtype is covered.
        return when (owner) {
            is ContentOwner.User -> YouTubeContentOwner.User(owner.userName)
            is ContentOwner.Artist.VariousArtists -> YouTubeContentOwner.Artist.VariousArtists
            is ContentOwner.Artist.ArtistList -> YouTubeContentOwner.Artist.ArtistList(owner.artistList)
        }
    }
}
