/*
 * Serializable radio main page response whose station list defaults to empty when the field is
 * absent.
 */
package defpackage

import kotlinx.serialization.Serializable

@Serializable
class RadioMainPageApiResponse(
    val items: List<RadioStation> = emptyList()
)
