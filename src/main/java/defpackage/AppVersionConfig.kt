/*
 * Serializable record of an app release: version, minimum API, messages, download and manual
 * links, and whether the update is forced.
 */
package defpackage

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.galnorix.vmp.common.config.data.main.AppVersionConfig")
class AppVersionConfig(
    val versionCode: Int,
    val versionName: String,
    val minApi: Int,
    val shortMessage: StyledText,
    val fullMessage: StyledText,
    val fileUrl: String,
    val manualUrl: String,
    val forceUpdate: Boolean,
)
