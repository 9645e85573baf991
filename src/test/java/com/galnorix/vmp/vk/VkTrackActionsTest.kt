package com.galnorix.vmp.vk

import androidx.appcompat.app.AppCompatActivity
import com.galnorix.vmp.common.navigation.di.RoutingComponentHolder
import com.galnorix.vmp.common.navigation.navigator.NavigatorFactory
import com.galnorix.vmp.common.navigation.navigator.NavigatorProvider
import com.galnorix.vmp.common.navigation.router.result.ActivityLaunchersRegistry
import com.galnorix.vmp.settings.SettingsTestSupport.idleUntil
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationComponentHolder
import com.galnorix.vmp.vk.integration.di.VkIntegrationDIComponentHolder
import com.galnorix.vmp.vk.integration.data.mapper.track.VkTrackRemoteToLocalMapper
import com.galnorix.vmp.vk.integration.model.item.catalog.VkTrackListCatalogBlock
import com.galnorix.vmp.vk.integration.ui.handler.action.VkTrackLibraryLikeActionImpl
import com.galnorix.vmp.vk.integration.ui.di.VkIntegrationInternalUiComponentHolder
import com.galnorix.vmp.vk.integration.ui.di.VkIntegrationUiComponentHolder
import com.galnorix.vmp.vk.integration.ui.local.interactor.LocalVkTrackLikeActionInteractorImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.vk.VkStubServer

/** The track rows' actions as the VK lists use them, signed in as the stand-in's first user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkTrackActionsTest {
    private lateinit var server: VkStubServer

    @Before
    fun setUp() {
        server = VkStubServer.start()
        runBlocking {
            val cookies = VkAccountManagerComponentHolder.component.cookieProvider
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        NavigatorProvider.navigator = NavigatorFactory().createNavigator(activity, ActivityLaunchersRegistry(), android.R.id.content, {}, {})
    }

    private fun search(query: String) = runBlocking { VkIntegrationComponentHolder.vkSearchUseCase().search(query) }
        .filterIsInstance<VkTrackListCatalogBlock>().single().trackList

    @Test
    fun likeAddsAnotherOwnersTrackToTheLibraryAndRemovesTheOwnCopy() {
        val library = server.data.user(1)!!.audios
        val like = VkTrackLibraryLikeActionImpl(
            RoutingComponentHolder.router,
            VkIntegrationDIComponentHolder.component.libraryTrackInteractor,
            LocalVkTrackLikeActionInteractorImpl(),
            VkAccountManagerComponentHolder.component.accountManager,
        )
        val mappings = VkIntegrationInternalUiComponentHolder.component.localInteractor.items
        val before = library.size
        like.handleLike(search("train").first { it.ownerId != "1" })
        idleUntil { library.size == before + 1 }
        val copy = library.first()
        val copyId = "${copy.first}_${copy.second}"
        assertEquals(1, copy.first)
        idleUntil { mappings.any { it.libraryItemId.fullId == copyId } }

        like.handleLike(search("train").single { it.fullId.fullId == copyId })
        // Ends once the app has handled the delete as well: Robolectric drops what is left on the main
        // looper, and a library-state collector lost so would hold every later event in this JVM.
        idleUntil { copy !in library && mappings.none { it.libraryItemId.fullId == copyId } }
        assertTrue(copy !in library)
    }

    @Test
    fun likingASavedTrackTwiceRemovesTheCopyTheFirstLikeAdded() {
        val library = server.data.user(1)!!.audios
        val like = VkIntegrationUiComponentHolder.component.trackLibraryLikeAction
        // A saved (local) copy of another owner's track, not in the player's list.
        val saved = VkTrackRemoteToLocalMapper.mapTrack(search("star").first())
        val before = library.size
        like.handleLike(saved)
        idleUntil { library.size == before + 1 && VkIntegrationInternalUiComponentHolder.component.localInteractor.items.any { it.localItemId == saved.fullId } }
        val copy = library.first()

        like.handleLike(saved)
        idleUntil { copy !in library }
        assertTrue(copy !in library)
    }
}
