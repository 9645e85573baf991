/*
 * Describes the main configuration for repositories: its resource name, MainConfig serializer, and
 * a 30-minute cache, 1,800,000 ms.
 */
package com.galnorix.vmp.common.config.impl.data

import com.galnorix.vmp.common.config.api.ConfigInfo
import com.galnorix.vmp.common.config.data.main.MainConfig
import java.util.concurrent.TimeUnit

internal val mainConfigInfo = ConfigInfo.Default(
    resourceName = "main_config",
    serializer = MainConfig.serializer(),
    cacheDurationMs = TimeUnit.MINUTES.toMillis(30),
)
