/*
 * Serializable root config holding app version, ad and proxy sections, plus an optional in-app
 * message.
 */
package com.galnorix.vmp.common.config.data.main

import com.galnorix.vmp.common.config.data.main.model.InAppMessage
import kotlinx.serialization.Serializable

@Serializable
class MainConfig(
    val appVersion: AppVersionConfig,
    val ad: AdConfig,
    val proxy: ProxyConfig,
    val inAppMessage: InAppMessage? = null,
)
