/*
 * Maps each navigation direction type to a DataScreenAdapter wrapping a builder that turns that
 * direction into a Screen. The start screen opens as an activity, the friends, communities and
 * debug screens as fragments, and simple media as a dialog. Only the simple media direction
 * carries data; the other four directions are objects, so their builders ignore the argument.
 */
package com.galnorix.vmp.ui.navigation

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.navigation.SimpleMediaScreenDirection
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.activityScreen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.common.navigation.screen.fragmentScreen
import com.galnorix.vmp.ui.activity.start.StartActivity
import com.galnorix.vmp.ui.fragment.group.GroupListFragment
import com.galnorix.vmp.ui.fragment.logs.DebugFragment
import com.galnorix.vmp.ui.fragment.person.PersonListFragment
import com.galnorix.vmp.ui.fragment.simple_media.SimpleMediaBottomSheetFragment

/** Карта адаптеров переходов между экранами. */
internal val screenAdapters = mapOf(
    StartScreenDirection::class to DataScreenAdapter(::toStartScreen),
    VkFriendsScreenDirection::class to DataScreenAdapter(::toVkFriendsScreen),
    VkCommunitiesScreenDirection::class to DataScreenAdapter(::toVkCommunitiesScreen),
    SimpleMediaScreenDirection::class to DataScreenAdapter(::toSimpleMediaScreen),
    DebugScreenDirection::class to DataScreenAdapter(::toDebugScreen)
)

// region: activity screens

/** Переход на [StartActivity]. */
@Suppress("UNUSED_PARAMETER")
private fun toStartScreen(direction: StartScreenDirection): Screen = activityScreen {
    // NEW_TASK with CLEAR_TASK starts StartActivity as the root of a task and clears the
    // activities already in that task, so Back cannot return to them.
    Intent(it, StartActivity::class.java).addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
}

// endregion:

// region: fragment screens

/** Переход на [PersonListFragment]. */
@Suppress("UNUSED_PARAMETER")
private fun toVkFriendsScreen(direction: VkFriendsScreenDirection): Screen = fragmentScreen {
    // The lambda creates a new fragment on each call instead of reusing one instance.
    PersonListFragment()
}

/** Переход на [GroupListFragment]. */
@Suppress("UNUSED_PARAMETER")
private fun toVkCommunitiesScreen(direction: VkCommunitiesScreenDirection): Screen = fragmentScreen {
    GroupListFragment()
}

/** Переход на [SimpleMediaBottomSheetFragment]. */
private fun toSimpleMediaScreen(direction: SimpleMediaScreenDirection): Screen = dialogScreen {
    // The arguments must follow newInstance's parameter order: title, artist name, cover URL, then
    // media URL.
    SimpleMediaBottomSheetFragment.newInstance(
        direction.title,
        direction.artistName,
        direction.coverUrl,
        direction.mediaUrl
    )
}

/** Переход на [DebugFragment]. */
@Suppress("UNUSED_PARAMETER")
private fun toDebugScreen(direction: DebugScreenDirection): Screen = fragmentScreen {
    DebugFragment()
}

// endregion:
