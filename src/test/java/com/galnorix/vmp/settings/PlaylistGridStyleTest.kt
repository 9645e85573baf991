package com.galnorix.vmp.settings

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.feature.settings.ui.api.SettingsManager
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponent
import com.galnorix.vmp.feature.settings.ui.di.SettingsUiComponentHolder
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistListScreenDirection
import com.galnorix.vmp.vk.playlist.list.ui.R
import com.galnorix.vmp.vk.screens.VkScreensTestSupport
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.idleUntil
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.root
import com.galnorix.vmp.vk.screens.VkScreensTestSupport.shows
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The playlist grid style setting (SettingsManager) as the playlist list's toolbar toggle changes it, from the app's start (TestApp). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PlaylistGridStyleTest {

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun spanCount() = (find(root(), RecyclerView::class.java)!!.layoutManager as GridLayoutManager).spanCount

    private fun openList() {
        VkScreensTestSupport.open(VkPlaylistListScreenDirection.Section(TextResource.ofText("My playlists"), null, "owner_playlists_1"))
        idleUntil { shows("Road") && find(root(), Toolbar::class.java)?.menu?.findItem(R.id.action_grid_toggle) != null }
    }

    @Test
    fun toggleSwitchesTwoColumnsToThreeKeepsTheStyleAndAReopenedListUsesIt() {
        VkScreensTestSupport.start()
        val settings = SettingsUiComponentHolder.component<SettingsUiComponent>().settingsManager
        openList()
        assertEquals(2, spanCount())

        find(root(), Toolbar::class.java)!!.menu.performIdentifierAction(R.id.action_grid_toggle, 0)
        idleUntil { spanCount() == 3 }
        assertEquals(3, spanCount())
        assertEquals(SettingsManager.PlaylistGridStyle.COMPACT, runBlocking { settings.observePlaylistGridStyle().first() })

        openList()
        idleUntil { spanCount() == 3 }
        assertEquals(3, spanCount())
    }
}
