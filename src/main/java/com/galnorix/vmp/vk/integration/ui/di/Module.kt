/*
 * Builds the public UI component of the VK integration from the dependencies passed in. Impl
 * forwards every member of VkIntegrationUiComponentDependencies to deps, so names used in the
 * builders below, such as globalRouter, accountManager or rawContentProvider, come from there. The
 * media content provider and the delete-playlist action are unexposed building blocks that feed
 * the exposed download facade and dialog handler.
 */
package com.galnorix.vmp.vk.integration.ui.di

import com.galnorix.core.utils.lazy.lazyNone
import com.galnorix.vmp.feature.common.integration.ui.di.CommonIntegrationUiComponentHolder
import com.galnorix.vmp.feature.common.integration.ui.facade.CommonDownloadPlaylistFacade
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistContentDialogActionHandler
import com.galnorix.vmp.vk.integration.ui.handler.VkPlaylistContentDialogActionHandlerImpl
import com.galnorix.vmp.vk.integration.ui.handler.action.VkDeletePlaylistActionImpl
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeAction
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeActionImpl
import com.galnorix.vmp.vk.integration.ui.local.VkMediaContentProvider
import com.galnorix.vmp.vk.integration.ui.local.VkMediaContentProviderImpl
import com.galnorix.vmp.vk.integration.model.track.VkTrackLocal

internal interface Module : VkIntegrationUiComponent {
    class Impl(
        deps: VkIntegrationUiComponentDependencies
    ) : Module, VkIntegrationUiComponentDependencies by deps {
        /**
         * Wraps the raw content provider from deps; it is not part of the component interface and
         * only the download facade builder reads it.
         */
        val mediaContentProvider: VkMediaContentProvider by lazyNone {
            VkMediaContentProviderImpl(rawContentProvider)
        }
        /**
         * The facade itself is created by the common integration UI component, which receives the
         * VK-specific content provider above and so ties the generic download flow to
         * VkTrackLocal.
         */
        override val downloadPlaylistFacade: CommonDownloadPlaylistFacade<VkTrackLocal> by lazyNone {
            CommonIntegrationUiComponentHolder.component
                .createPlaylistFacade(mediaContentProvider)
        }

        /**
         * Not exposed by the component; it exists so the dialog action handler can be given a
         * delete action built from the router and the follow-playlist use case.
         */
        val deletePlaylistAction: VkDeletePlaylistActionImpl by lazyNone {
            VkDeletePlaylistActionImpl(globalRouter, followPlaylistUseCase)
        }

        override val playlistContentDialogActionHandler: VkPlaylistContentDialogActionHandler by lazyNone {
            VkPlaylistContentDialogActionHandlerImpl(
                globalRouter,
                deletePlaylistAction
            )
        }

        /**
         * Combines the router, the library track interactor, the like interactor and the account
         * manager, all taken from deps.
         */
        override val trackLibraryLikeAction: VkTrackLibraryLikeAction by lazyNone {
            VkTrackLibraryLikeActionImpl(
                globalRouter,
                libraryTrackInteractor,
                trackLikeActionInteractor,
                accountManager
            )
        }

    }
}
