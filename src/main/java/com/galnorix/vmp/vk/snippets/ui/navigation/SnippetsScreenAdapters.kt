/*
 * Maps navigation direction classes to adapters that turn a direction object into a screen. A
 * track snippet direction becomes a dialog built from that direction's fields, and the snippets
 * direction becomes a plain fragment screen. The initializer registers this map with the shared
 * collector.
 */
package com.galnorix.vmp.vk.snippets.ui.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.vk.navigation.snippet.VkSnippetsDirections
import com.galnorix.vmp.vk.navigation.track.VkTrackSnippetDirection
import com.galnorix.vmp.vk.snippets.ui.preview.VkTrackSnippetBottomSheetFragment
import com.galnorix.vmp.vk.snippets.ui.screen.VkSnippetsFragment

internal val screenAdapters = mapOf(
    VkTrackSnippetDirection::class to DataScreenAdapter(::trackSnippetScreen),
    VkSnippetsDirections::class to DataScreenAdapter(::snippetsScreen)
)

private fun trackSnippetScreen(direction: VkTrackSnippetDirection): Screen =
    dialogScreen { trackSnippetDialog(direction) }

/**
 * The six direction fields are passed by position, so their order must match the parameters of
 * newInstance.
 */
private fun trackSnippetDialog(direction: VkTrackSnippetDirection): DialogFragment =
    VkTrackSnippetBottomSheetFragment.newInstance(
        direction.ownerId,
        direction.trackId,
        direction.trackTitle,
        direction.ownerName,
        direction.trackCover,
        direction.trackDurationMs
    )

private fun snippetsScreen(it: VkSnippetsDirections): Screen = fragmentScreen { snippetsFragment() }

private fun snippetsFragment(): Fragment = VkSnippetsFragment()
