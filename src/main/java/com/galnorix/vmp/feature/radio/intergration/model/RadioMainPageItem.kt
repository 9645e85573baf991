/*
 * Main-page entry model; Type tells whether an entry is a folder or a station.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioMainPageItem(
    val id: String,
    val slug: String,
    val type: Type,
    val title: String,
    val imageUrl: String,
    val color: Int,
    val size: Int
) {
    enum class Type {
        FOLDER,
        STATION
    }
}
