/*
 * Plain pairing of a station's card data with its list of channel items.
 */
package defpackage

class StationWithChannels(
    val station: CardInfo,
    val channelList: List<StationItem2>
)
