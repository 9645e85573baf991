/*
 * Immutable holder that pairs station card info with a channel item and flags for on-air and
 * history presence.
 */
package defpackage

class StationChannelState(
    val stationInfo: CardInfo,
    val channelInfo: StationItem2,
    val hasOnAir: Boolean,
    val hasHistory: Boolean,
)
