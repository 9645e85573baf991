/*
 * Downloads the config text through the executor by resource name, decodes it with the serializer
 * from the config info, writes the raw text to the file holder and returns the decoded value; any
 * failure except cancellation yields null.
 */
package com.galnorix.vmp.common.config.impl.fetcher

import com.galnorix.vmp.common.config.api.ConfigFetcher
import com.galnorix.vmp.common.config.api.ConfigInfo
import com.galnorix.vmp.common.config.impl.ConfigFileHolder
import com.galnorix.vmp.common.config.impl.executor.ConfigExecutor
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

internal class RemoteConfigFetcher<T>(
    private val configInfo: ConfigInfo<T>,
    private val configExecutor: ConfigExecutor,
    private val configFileHolder: ConfigFileHolder<T>,
    private val jsonProvider: () -> Json,
) : ConfigFetcher<T> {
    private val tag = "RemoteConfigFetcher"
    /**
     * Read from the provider on every access, so each fetch uses whatever Json instance the
     * provider currently returns.
     */
    private val json: Json
        get() = jsonProvider()

    override suspend fun fetch(): T? = try {
        val configText = configExecutor.executeConfig(configInfo.resourceName)
        // The raw text is stored only after it decodes, so a response that fails to parse is not
        // written.
        val config = json.decodeFromString(configInfo.serializer, configText)

        configFileHolder.writeRawConfig(configText)
        config
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception
        null
    }
}
