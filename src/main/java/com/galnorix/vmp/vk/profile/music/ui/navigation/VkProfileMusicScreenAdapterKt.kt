/*
 * Maps the profile music direction to a fragment screen that gets the profile id and name. The
 * map's key type is inferred from its single pair.
 */
package com.galnorix.vmp.vk.profile.music.ui.navigation

import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.navigation.person.VkProfileMusicDirection
import com.galnorix.vmp.vk.profile.music.ui.screen.VkProfileMusicFragment

private val screenAdapters = mapOf(
    VkProfileMusicDirection::class to DataScreenAdapter { data: VkProfileMusicDirection ->
        fragmentScreen(screenKey = "${VkProfileMusicFragment::class.java.name}: ${data.profileId}") {
            VkProfileMusicFragment.newInstance(
                profileId = data.profileId,
                profileName = data.name
            )
        }
    }
)

internal fun getScreens() = screenAdapters
