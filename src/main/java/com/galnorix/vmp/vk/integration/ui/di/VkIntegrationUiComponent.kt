/*
 * Declares what the VK integration UI exposes as a DIComponent: a playlist download facade typed
 * to VkTrackLocal, a library like action and a playlist dialog handler.
 * VkIntegrationUiComponentInternal implements it by forwarding these three members to its Module.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistContentDialogActionHandler
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction

interface VkIntegrationUiComponent : DIComponent {

    val downloadPlaylistFacade: CommonDownloadPlaylistFacade<VkTrackLocal>
    val trackLibraryLikeAction: VkTrackLibraryLikeAction
    val playlistContentDialogActionHandler: VkPlaylistContentDialogActionHandler
}
