/*
 * One-off commands for the edit-playlist screen: close it, show loading or the save button, show a
 * title error, or move a list row from one position to another.
 */
package com.galnorix.vmp.vk.playlist.ui.edit

import com.galnorix.vmp.common.resources.span.string.text.TextResource

internal sealed interface VkEditPlaylistScreenEffect {

    data object Dismiss : VkEditPlaylistScreenEffect

    data object ShowLoading : VkEditPlaylistScreenEffect

    data object ShowSaveButton : VkEditPlaylistScreenEffect

    class ShowInputTitleError(val errorText: TextResource) : VkEditPlaylistScreenEffect

    class MoveItemInList(val oldPosition: Int, val newPosition: Int) : VkEditPlaylistScreenEffect
}
