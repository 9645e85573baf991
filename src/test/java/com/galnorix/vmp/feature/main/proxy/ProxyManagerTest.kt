package com.galnorix.vmp.feature.main.proxy

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.galnorix.core.model.TranslatedString
import com.galnorix.vmp.common.config.api.usecase.GetProxyConfigUseCase
import com.galnorix.vmp.common.config.data.main.ProxyConfig
import com.galnorix.vmp.feature.main.proxy.ui.api.ProxyManagerImpl
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyManagerTest {

    private fun endpoint(port: Int) = ProxyConfig.Endpoint(TranslatedString(listOf(TranslatedString.TranslatedValue("en", "Local $port"))), "127.0.0.1", port)

    private fun manager(config: () -> List<ProxyConfig.Endpoint>) = ProxyManagerImpl(
        PreferenceDataStoreFactory.create(produceFile = { File.createTempFile("proxy", ".preferences_pb").also { it.delete() } }),
        object : GetProxyConfigUseCase {
            override suspend fun invoke() = ProxyConfig(config())
        },
        { Json }
    )

    @Test
    fun onlyAListedEndpointIsKeptAndOneThatLeavesTheConfigIsCleared() = runBlocking {
        var endpoints = listOf(endpoint(8001), endpoint(8002))
        val manager = manager { endpoints }

        manager.setProxy(endpoint(9999))
        assertNull(manager.getProxy())

        manager.setProxy(endpoint(8002))
        assertEquals(endpoint(8002), manager.observeProxy().first())

        endpoints = listOf(endpoint(8001))
        assertNull(manager.getProxy())
        endpoints = listOf(endpoint(8001), endpoint(8002))
        assertNull(manager.getProxy())
        assertTrue(manager.isProxyAvailable())
    }
}
