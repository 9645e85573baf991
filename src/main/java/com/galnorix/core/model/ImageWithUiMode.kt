/*
 * Pairs image URLs for light and night UI modes, usable with kotlinx and Java serialization.
 */
package com.galnorix.core.model

import kotlinx.serialization.Serializable

@Serializable
class ImageWithUiMode(
    val lightModeUrl: String,
    val nightModeUrl: String
) : java.io.Serializable
