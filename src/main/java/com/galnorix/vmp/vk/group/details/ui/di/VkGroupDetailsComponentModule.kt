/*
 * Builds the view model factory for group details, creating VkGroupDetailsViewModel from the
 * delegated dependencies plus a storage-readiness check.
 */
package com.galnorix.vmp.vk.group.details.ui.di

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory

import com.galnorix.vmp.common.system.di.FileSystemComponentHolder
import com.galnorix.vmp.vk.group.details.ui.screen.VkGroupDetailsViewModel

internal interface VkGroupDetailsComponentModule: VkGroupDetailsComponent {

    class Impl(
        dependencies: VkGroupDetailsComponentDependencies
    ): VkGroupDetailsComponentModule, VkGroupDetailsComponentDependencies by dependencies {

        /**
         * The getter builds a new factory on every read, and the view model is constructed only
         * when that factory is asked for its class.
         */
        override val viewModelFactory: ViewModelProvider.Factory
            get() {
                return viewModelFactory {
                    addInitializer(VkGroupDetailsViewModel::class) {
                        // shouldShowingAd receives a bound reference, so the file system component
                        // is fetched when the view model is created, and the readiness check runs
                        // each time the view model invokes it.
                        VkGroupDetailsViewModel(
                            adsManager = adsManager,
                            changeGroupFollowingUseCase = changeGroupFollowingUseCase,
                            globalRouter = router,
                            getGroupUseCase = groupUseCase,
                            getWallPostsUseCase = wallPostsUseCase,
                            localTrackStateHandler = localTrackStateHandler,
                            vkAccountManager = accountManager,
                            shouldShowingAd = FileSystemComponentHolder.component::isUserStorageReady
                        )
                    }
                }
            }
    }
}
