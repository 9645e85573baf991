/*
 * Serves the config from the locally cached file while it is younger than the configured cache
 * duration, and returns null when the file is older or cannot be read.
 */
package com.galnorix.vmp.common.config.impl.fetcher

import com.galnorix.vmp.common.config.api.ConfigFetcher
import com.galnorix.vmp.common.config.api.ConfigInfo
import com.galnorix.vmp.common.config.impl.ConfigFileHolder
import java.util.concurrent.CancellationException

internal class FileConfigFetcher<T>(
    private val configInfo: ConfigInfo<T>,
    private val fileHolder: ConfigFileHolder<T>,
) : ConfigFetcher<T> {
    private val tag = FileConfigFetcher::class.java.name

    override suspend fun fetch(): T? {
        // The cached file is outdated, so it is not used
        if (fileHolder.getLastModified() + configInfo.cacheDurationMs < System.currentTimeMillis()) return null

        return try {
            fileHolder.readConfig()
        } catch (exception: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; every other failure
            // becomes null.
            if (exception is CancellationException) throw exception
            null
        }
    }
}
