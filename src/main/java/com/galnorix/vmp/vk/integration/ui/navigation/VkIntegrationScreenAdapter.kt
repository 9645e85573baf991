package com.galnorix.vmp.vk.integration.ui.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.vk.integration.ui.dialog.deletefromlibrary.VkRemoveTrackFromLibraryDialog
import com.galnorix.vmp.vk.navigation.library.VkRemoveTrackFromLibraryDialogDirection

/**
 * Keyed by direction class, so each adapter only receives directions of its own type.
 */
val adapters = mapOf(
    VkRemoveTrackFromLibraryDialogDirection::class to DataScreenAdapter<VkRemoveTrackFromLibraryDialogDirection> {
        toScreen(it)
    },
)

fun toScreen(direction: VkRemoveTrackFromLibraryDialogDirection): Screen =
    dialogScreen {
        createDialog(direction)
    }

/**
 * Copies the direction fields into the dialog config: trackOwnerName becomes artistName and
 * trackOwnerId becomes ownerID.
 */
fun createDialog(
    direction: VkRemoveTrackFromLibraryDialogDirection,
): DialogFragment = VkRemoveTrackFromLibraryDialog.newInstance(
    VkRemoveTrackFromLibraryDialog.Config(
        trackInfo = VkRemoveTrackFromLibraryDialog.Config.TrackInfo(
            id = direction.trackId,
            ownerID = direction.trackOwnerId,
            title = direction.trackTitle,
            artistName = direction.trackOwnerName,
            cover = direction.trackCover
        )
    )
)
