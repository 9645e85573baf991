package com.galnorix.vmp.vk

import com.galnorix.vmp.common.cache.strategy.CacheFirstFetchResult
import com.galnorix.vmp.vk.account.manager.di.VkAccountManagerComponentHolder
import com.galnorix.vmp.vk.integration.di.Dependencies
import com.galnorix.vmp.vk.integration.di.Module
import com.galnorix.vmp.vk.integration.event.LibraryStateImpl
import com.galnorix.vmp.vk.integration.event.LibraryStateNotifierInternal
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import server.vk.VkStubServer

/** The vk/integration use cases over the real plugin/vk client and the VK stand-in, signed in as the seed's first user. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class VkIntegrationTest {
    private lateinit var server: VkStubServer

    // The integration's module as its DI holder builds it; only the library events go to a plain
    // notifier, as the internal component (library page cache) waits for the shell's cache component.
    private val module by lazy {
        Module.Impl(object : Dependencies {
            override val libraryStateNotifier: LibraryStateNotifierInternal = LibraryStateImpl()
        })
    }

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
    fun currentUserComesFromTheServerThenFromTheVkDatabase() = runBlocking {
        val currentUser = module.currentVkUser
        val first = currentUser().toList().single() as CacheFirstFetchResult.Success
        assertEquals(CacheFirstFetchResult.Source.REMOTE, first.source)
        assertEquals("Ivan" to "ivan", first.result.firstName to first.result.displayName)
        // The user is stored, so the next read shows it from the database before the server answers.
        val second = currentUser().toList()
        assertEquals(CacheFirstFetchResult.Source.LOCAL, (second.first() as CacheFirstFetchResult.Success).source)
        assertEquals("Ivan", (second.first() as CacheFirstFetchResult.Success).result.firstName)
    }
}
