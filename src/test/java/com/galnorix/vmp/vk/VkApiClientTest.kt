package com.galnorix.vmp.vk

import com.galnorix.vmp.plugin.vk.data.api.catalog.CatalogRepository
import com.galnorix.vmp.plugin.vk.data.api.common.model.GroupId
import com.galnorix.vmp.plugin.vk.data.di.VkPluginComponentHolder
import com.galnorix.vmp.plugin.vk.data.network.api.ApiResponse
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.vk.VkStubServer

/** The VK API client (plugin/vk) against the local VK stand-in, signed in as the seed's first user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkApiClientTest {
    private lateinit var server: VkStubServer

    @Before
    fun setUp() {
        server = VkStubServer.start()
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        runBlocking {
            cookies.applyCookie("remixsid=" + server.api.signIn("user@example.com"))
            cookies.putCookie("uid", "1")
        }
    }

    @Test
    fun profileCallGetsTokenFromTheWebSessionAndMapsTheUser() = runBlocking {
        val user = (VkPluginComponentHolder.userRepository.getUser("1") as ApiResponse.Success).data
        assertEquals("Ivan", user.firstName)
        assertEquals("ivan", user.screenName)
        // The first call had no token: error 5 made the client fetch one with the session cookie.
        assertTrue(server.api.log.contains("login.vk.com /?act=web_token"))
        // Later calls take the same clients rather than building new ones.
        val clients = VkPluginComponentHolder.networkClientProvider
        assertSame(clients.apiClientFlow.first(), clients.apiClientFlow.first())
        assertSame(clients.webClientFlow.first(), clients.webClientFlow.first())
    }

    @Test
    fun anotherUsersProfileIsThatUsers() = runBlocking {
        val user = (VkPluginComponentHolder.userRepository.getUser("2") as ApiResponse.Success).data
        assertEquals("Olga", user.firstName)
    }

    @Test
    fun groupsJoinAndSearchHintsComputeFromTheData() = runBlocking {
        val groups = VkPluginComponentHolder.groupsRepository
        groups.join(GroupId("201"))
        val group = (groups.getGroupById(GroupId("201")) as ApiResponse.Success).data
        assertTrue(group.isMember)
        assertEquals(1, group.memberCount)
        val hints = (VkPluginComponentHolder.searchRepository.hints("aqua") as ApiResponse.Success).data
        assertEquals(listOf("Aquarium"), hints)
    }

    @Test
    fun playlistIsReadFollowedAndTheCopyDeleted() = runBlocking {
        val playlists = VkPluginComponentHolder.playlistRepository
        val info = (playlists.getPlaylistWithTrackIds("11", "-200", null, true) as ApiResponse.Success).data
        assertEquals("Rock classics", info.title)
        assertEquals(281 + 190 + 296, info.durationSeconds)
        assertEquals(3, info.trackIds!!.size)
        val copy = (playlists.copyPlaylist("-200", "11", "pk11") as ApiResponse.Success).data
        assertEquals("1", copy.ownerId)
        assertEquals(13, server.data.playlist(-200, 11)!!.followers)
        playlists.deletePlaylist(copy.ownerId, copy.playlistId)
        assertEquals(null, server.data.playlist(1, copy.playlistId.toInt()))
        assertEquals(12, server.data.playlist(-200, 11)!!.followers)
    }

    @Test
    fun libraryAudiosPageThroughTheWebSection() = runBlocking {
        // A cookie whose value holds '=' (padded base64) is saved back whole after each web answer.
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        cookies.saveCookie(cookies.checkSession() + ";remixq=YQ==")
        val sectionId = VkPluginComponentHolder.catalogRepository.loadPrimaryTab(CatalogRepository.PrimaryTab.LIBRARY)
        val tracks = VkPluginComponentHolder.trackListRepository
        val first = tracks.loadTrackList(sectionId, "0")
        assertEquals(listOf("Blood Type", "Golden City"), first.content.tracks.map { it.title })
        val second = tracks.loadTrackList(first.sectionId, first.nextId!!)
        assertEquals(listOf("What Is Autumn"), second.content.tracks.map { it.title })
        assertEquals(null, second.nextId)
        assertTrue(cookies.checkSession().split(";").contains("remixq=YQ=="))
    }

    @Test
    fun apiErrorsAndALostSessionBecomeErrorResponses() = runBlocking {
        val missing = VkPluginComponentHolder.groupsRepository.getGroupById(GroupId("999"))
        assertEquals(100, (missing as ApiResponse.Error).errorCode)
        // Without a web session the token refresh is refused, the cookies are dropped, and the
        // call ends in the API's authorization error.
        val cookies = VkAccountManagerComponentHolder.component.cookieProvider
        cookies.saveCookie("remixsid=expired")
        cookies.putCookie("key_api_access_key", null)
        val denied = VkPluginComponentHolder.userRepository.getUser("1")
        assertEquals(5, (denied as ApiResponse.Error).errorCode)
        assertEquals("", cookies.checkSession())
    }
}
