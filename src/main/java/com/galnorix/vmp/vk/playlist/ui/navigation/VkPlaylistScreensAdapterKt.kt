/*
 * Maps four playlist direction classes to adapters that turn a direction's data into a screen.
 * Add, create and edit directions open dialog screens built from bottom sheets. The playlist
 * direction opens a fragment screen keyed by owner and id. The map is a private top-level value
 * built once, and getScreenAdapters hands out that same instance.
 */
package com.galnorix.vmp.vk.playlist.ui.navigation

import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.navigation.playlist.VkAddToPlaylistScreenDirection
import com.galnorix.vmp.vk.navigation.playlist.VkCreatePlaylistDirection
import com.galnorix.vmp.vk.navigation.playlist.VkEditPlaylistDirection
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection
import com.galnorix.vmp.vk.playlist.ui.add.AddToPlaylistBottomSheetFragment
import com.galnorix.vmp.vk.playlist.ui.create.VkCreatePlaylistBottomSheet
import com.galnorix.vmp.vk.playlist.ui.details.PlaylistDetailsFragment
import com.galnorix.vmp.vk.playlist.ui.edit.VkEditPlaylistBottomSheet
import kotlin.reflect.KClass

/**
 * Keys are direction classes, and each adapter lambda gets that class's instance as data. The
 * fields it needs are read inside the screen lambdas that build the fragments.
 */
private val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    VkAddToPlaylistScreenDirection::class to DataScreenAdapter<VkAddToPlaylistScreenDirection> { data ->
        dialogScreen(
            screen = {
                AddToPlaylistBottomSheetFragment.newInstance(data.tracksToAdd)
            }
        )
    },
    VkCreatePlaylistDirection::class to DataScreenAdapter<VkCreatePlaylistDirection> {
        // This direction passes no fields on, so the bottom sheet is made with no arguments.
        dialogScreen {
            VkCreatePlaylistBottomSheet()
        }
    },
    VkEditPlaylistDirection::class to DataScreenAdapter<VkEditPlaylistDirection> { data ->
        dialogScreen(
            screen = {
                val requestParams = VkEditPlaylistBottomSheet.Config(playlistId = data.playlistId)
                VkEditPlaylistBottomSheet.newInstance(requestParams)
            }
        )
    },
    VkPlaylistScreenDirection::class to DataScreenAdapter<VkPlaylistScreenDirection> { data ->
        fragmentScreen(screenKey = "${PlaylistDetailsFragment::class.java.name}: ${data.ownerId}_${data.id}") {
            // The key above joins ownerId and id, e.g. owner 5 and playlist 12 give
            // "...PlaylistDetailsFragment: 5_12", so each playlist has its own key.
            PlaylistDetailsFragment.newInstance(
                id = data.id,
                ownerId = data.ownerId,
                accessHash = data.accessHash,
                title = data.title,
                ownerName = data.ownerName,
                cover = data.coverUrl
            )
        }
    }
)

/**
 * Returns the shared map itself, not a copy. Callers all see one read-only map.
 */
fun getScreenAdapters() = screenAdapters
