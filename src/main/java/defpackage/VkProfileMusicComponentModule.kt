/*
 * Supplies the ViewModel factory for the profile music screen, with Impl forwarding every
 * dependency accessor to the given dependencies object through Kotlin delegation.
 */
package defpackage

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

interface VkProfileMusicComponentModule : Subscriber {

    class Impl(
        private val dependencies: VkProfileMusicComponentDependencies
    ) : VkProfileMusicComponentModule,
        VkProfileMusicComponentDependencies by dependencies {

        override fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
            // The initializer runs each time the factory is asked for a VkProfileMusicViewModel,
            // calling the dependency accessors at that point.
            initializer {
                VkProfileMusicViewModel(
                    profileRepository = profileRepository(),
                    sectionSource = sectionSource(),
                    profileResolver = profileResolver(),
                    commonLocalTrackStateHandler = commonLocalTrackStateHandler(),
                )
            }
        }
    }
}
