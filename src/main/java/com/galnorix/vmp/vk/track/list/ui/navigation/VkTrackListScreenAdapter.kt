/*
 * Turns VK track-list navigation directions into screens: the adapters map pairs each direction
 * class with a DataScreenAdapter over one of four builder functions. Each builder gives
 * fragmentScreen a string made of the VkTrackListFragment class name, the direction's class name
 * and its ids, plus a block that creates the fragment through the matching VkTrackListFragment
 * factory, so the fragment is made only when that block runs.
 */
package com.galnorix.vmp.vk.track.list.ui.navigation

import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.navigation.track.VkSimilarTracksDirection
import com.galnorix.vmp.vk.navigation.track.VkTrackListDirection
import com.galnorix.vmp.vk.track.list.ui.screen.VkTrackListFragment

/**
 * Keys are the exact direction classes; the three similar-track cases are nested types of
 * VkSimilarTracksDirection and each needs its own entry.
 */
internal val adapters = mapOf(
    VkTrackListDirection::class to DataScreenAdapter(::trackListScreen),
    VkSimilarTracksDirection.SimilarTracks::class to DataScreenAdapter(::similarTracksScreen),
    VkSimilarTracksDirection.ForTrack::class to DataScreenAdapter(::similarTracksForTrackScreen),
    VkSimilarTracksDirection.ForArtist::class to DataScreenAdapter(::similarTracksForArtistScreen),
)

internal fun trackListScreen(direction: VkTrackListDirection): Screen {
    // Only sectionId identifies a section list here, so directions with the same sectionId but
    // different titles yield the same string.
    return fragmentScreen("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.sectionId}") {
        trackListFragment(direction)
    }
}

internal fun trackListFragment(direction: VkTrackListDirection): Fragment {
    return VkTrackListFragment.newSectionInstance(direction.title, direction.subTitle, direction.sectionId)
}

internal fun similarTracksScreen(direction: VkSimilarTracksDirection.SimilarTracks): Screen {
    // Ids are joined owner first with an underscore, so ownerId 5 and trackId 7 give "5_7".
    return fragmentScreen("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.ownerId}_${direction.trackId}") {
        similarTracksFragment(direction)
    }
}

internal fun similarTracksFragment(tracks: VkSimilarTracksDirection.SimilarTracks): Fragment {
    // The factory takes trackId before ownerId, the reverse of the order in the string above.
    return VkTrackListFragment.newTrackListInstance(tracks.title, tracks.trackId, tracks.ownerId)
}

internal fun similarTracksForTrackScreen(direction: VkSimilarTracksDirection.ForTrack): Screen {
    // Same id format as similarTracksScreen, but the ForTrack class name keeps the two strings
    // apart for one track.
    return fragmentScreen("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.ownerId}_${direction.trackId}") {
        similarTracksForTrackFragment(direction)
    }
}

internal fun similarTracksForTrackFragment(track: VkSimilarTracksDirection.ForTrack): Fragment {
    return VkTrackListFragment.newTrackInstance(
        track.trackTitle,
        track.ownerName,
        track.trackId,
        track.ownerId
    )
}

internal fun similarTracksForArtistScreen(direction: VkSimilarTracksDirection.ForArtist): Screen {
    return fragmentScreen("${VkTrackListFragment::class.java.name}: ${direction::class.java.name} ${direction.artistId}") {
        similarTracksForArtistFragment(direction)
    }
}

internal fun similarTracksForArtistFragment(artist: VkSimilarTracksDirection.ForArtist): Fragment {
    return VkTrackListFragment.newArtistInstance(artist.title, artist.artistId)
}
