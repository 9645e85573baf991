/*
 * Maps each component class to a factory that turns a direction of that type into an entry. Three
 * types produce screenEntry results built from the direction's playlist id, or from no data at
 * all. PlaylistSummary produces a fragmentEntry whose key joins the owner and playlist ids, so
 * owner 5 and playlist 7 give a key ending in ": 5_7".
 */
package defpackage

import kotlin.reflect.KClass

val screenFactories: Map<KClass<out Component>, ScreenProvider> = mapOf(
    AddTracksAction::class to ScreenWrapper<AddTracksAction> { direction ->
        screenEntry { AddTracksSheet.toScreen(direction.playlistId) }
    },
    CreatePlaylistRequest::class to ScreenWrapper<CreatePlaylistRequest> {
        // The direction is ignored here, because this sheet is built without parameters.
        screenEntry { VkCreatePlaylistBottomSheet() }
    },
    ConfigResult::class to ScreenWrapper<ConfigResult> { direction ->
        screenEntry { PlaylistConfigSheet.toScreen(PlaylistConfigSheet.Params(direction.playlistId)) }
    },
    PlaylistSummary::class to ScreenWrapper<PlaylistSummary> { direction ->
        // Keyed per owner and playlist so each playlist gets its own details screen
        fragmentEntry(PlaylistDetailsFragment::class.java.name + ": " + direction.ownerId + "_" + direction.playlistId) {
            PlaylistDetailsFragment.create(
                direction.playlistId,
                direction.ownerId,
                direction.title,
                direction.cover,
                direction.trackCount,
                direction.accessKey
            )
        }
    }
)
