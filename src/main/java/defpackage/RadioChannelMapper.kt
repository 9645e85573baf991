/*
 * Converts a ScreenState2 into a player UI item, copying title, artist and cover URL under a
 * generated unique key.
 */
package defpackage

internal object RadioChannelMapper {
    fun map(radioChannelMedia: ScreenState2): RadioChannelPlayerItemUI {
        return RadioChannelPlayerItemUI(
            key = radioChannelMedia.generateTrackUniqueKey(),
            trackTitle = radioChannelMedia.title,
            trackCoverUrl = radioChannelMedia.cover.url,
            trackArtist = radioChannelMedia.artist,
        )
    }
}
