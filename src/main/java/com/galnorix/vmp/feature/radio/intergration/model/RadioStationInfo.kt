/*
 * Station model built by StationInfoMapper, with color already parsed to Int.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioStationInfo(
    val id: String,
    val slug: String,
    val title: String,
    val image: String,
    val color: Int
)
