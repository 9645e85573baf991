/*
 * Holds a radio station's two required ids plus optional display text, image, color and feature
 * flags.
 */
package defpackage

class RadioStation(
    val id: String,
    val stationId: String,
    val title: String = "",
    val stationName: String = "",
    val description: String? = null,
    val imageUrl: String? = "",
    val color: Int = 0,
    val hasOnAir: Boolean = false,
    val hasHistory: Boolean = false
) : Component
