package com.galnorix.plugin.remote

import com.galnorix.plugin.remote.api.api.RemoteApiConfig
import com.galnorix.plugin.remote.api.api.StorageProvider
import com.galnorix.plugin.remote.api.di.RemoteApiPluginDependencies
import com.galnorix.plugin.remote.api.di.createComponent
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import server.remote.RemoteApiServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RemoteApiTest {

    @Test
    fun anUnknownClientStoresItsHashAndRetriesOnce() = runBlocking {
        RemoteApiServer.start()
        val stored = mutableMapOf<String, String>()
        val config = object : RemoteApiConfig {
            override val apiHash = "hash-42"
            override val deviceSdkVersion = "35"
            override val language = "en"
            override val appVersion = "1200"
            override val storageProvider = object : StorageProvider {
                override suspend fun writeValue(key: String, value: String) { stored[key] = value }
                override suspend fun readValue(key: String) = stored[key]
            }
        }
        val client = createComponent(object : RemoteApiPluginDependencies { override val config = config }).httpClient

        val body = client.get("radio/main_page.php").bodyAsText()

        assertEquals(mapOf("key.api_hash" to "hash-42"), stored)
        assertTrue(body, body.contains("\"items\""))
        assertTrue("hash-42" in RemoteApiServer.acceptedHashes)
    }
}
