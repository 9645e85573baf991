/*
 * Serializable main-page item list, where a missing items key decodes as empty.
 */
package com.galnorix.vmp.plugin.radio.api.model

import kotlinx.serialization.Serializable

@Serializable
class RadioMainPageApiResponse(
    val items: List<RadioMainPageItemApiResponse> = emptyList(),
)
