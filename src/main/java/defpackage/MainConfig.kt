/*
 * Declares the serializable top-level config: the version, ad and proxy sections are required, and
 * the in-app message is optional, defaulting to null.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.common.config.data.main.MainConfig")
class MainConfig(
    @SerialName("appVersion")
    val appVersionConfig: AppVersionConfig,
    @SerialName("ad")
    val adConfig: AdConfig,
    @SerialName("proxy")
    val proxyConfig: ProxyConfig,
    @SerialName("inAppMessage")
    val inAppMessage: InAppMessage? = null,
)
