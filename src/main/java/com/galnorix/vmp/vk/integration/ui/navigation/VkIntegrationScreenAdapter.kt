/*
 * Maps the remove-track-from-library navigation direction to a dialog screen. The adapters map
 * ties the direction's class to a DataScreenAdapter whose lambda calls toScreen. toScreen wraps
 * createDialog in dialogScreen, and createDialog builds the dialog through newInstance with a
 * Config holding the track's id, owner, title and cover.
 */
package com.galnorix.vmp.vk.integration.ui.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.vk.integration.ui.dialog.deletefromlibrary.VkRemoveTrackFromLibraryDialog
import com.galnorix.vmp.vk.navigation.library.VkRemoveTrackFromLibraryDialogDirection

/**
 * The map is keyed by the direction's KClass and holds a single entry.
 */
internal val adapters = mapOf(
    VkRemoveTrackFromLibraryDialogDirection::class to DataScreenAdapter<VkRemoveTrackFromLibraryDialogDirection> {
        toScreen(it)
    },
)

/**
 * toScreen does not create the dialog itself; the dialog is created inside the lambda handed to
 * dialogScreen.
 */
fun toScreen(direction: VkRemoveTrackFromLibraryDialogDirection): Screen =
    dialogScreen {
        createDialog(direction)
    }

/**
 * Copies the direction fields into the dialog config: trackOwnerName becomes ownerName and
 * trackOwnerId becomes ownerId.
 */
fun createDialog(
    direction: VkRemoveTrackFromLibraryDialogDirection,
): DialogFragment = VkRemoveTrackFromLibraryDialog.newInstance(
    VkRemoveTrackFromLibraryDialog.Config(
        trackInfo = VkRemoveTrackFromLibraryDialog.Config.TrackInfo(
            id = direction.trackId,
            ownerId = direction.trackOwnerId,
            title = direction.trackTitle,
            ownerName = direction.trackOwnerName,
            cover = direction.trackCover
        )
    )
)
