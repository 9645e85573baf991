/*
 * Pair of channel and station ids compared by value; equals and hashCode both use exactly these
 * two ids, so instances work as set or map keys.
 */
package com.galnorix.vmp.feature.radio.intergration.model

class RadioFavouriteChannelInfo(
    val channelId: String,
    val stationId: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioFavouriteChannelInfo) return false

        if (channelId != other.channelId) return false
        if (stationId != other.stationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + stationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RadioFavouriteChannelInfo(channelId=$channelId, stationId=$stationId)"
    }
}
