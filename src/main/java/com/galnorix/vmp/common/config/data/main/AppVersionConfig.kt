/*
 * Decodes app version info with kotlinx.serialization. Both message fields go through
 * TranslatedStringSerializer, and since no property has a default, every property must be present
 * in the input.
 */
package com.galnorix.vmp.common.config.data.main

import com.galnorix.core.model.TranslatedString
import com.galnorix.core.serializer.TranslatedStringSerializer
import kotlinx.serialization.Serializable

@Serializable
class AppVersionConfig(
    val versionCode: Int,
    val versionName: String,
    @Serializable(with = TranslatedStringSerializer::class)
    val shortMessage: TranslatedString,
    @Serializable(with = TranslatedStringSerializer::class)
    val fullMessage: TranslatedString,
    val fileUrl: String,
    val manualUrl: String,
    val forceUpdate: Boolean,
)
