/*
 * Media source for ChannelTrack items. canHandle accepts only that type, and actionProvider
 * returns the injected provider unchanged.
 */
package defpackage

public class RadioMediaItemProvider(
    private val radioRepository: ChannelRepository,
    private val mediaNotificationActionProvider: MediaSource.ActionProvider<ChannelTrack>
) : MediaSource<ChannelTrack> {

    override fun actionProvider(): MediaSource.ActionProvider<ChannelTrack> {
        return mediaNotificationActionProvider
    }    

    override fun canHandle(item: Any): Boolean {
        return item is ChannelTrack
    }

    override suspend fun resolveTitle(mediaItem: ChannelTrack): Any {
        val displayName = mediaItem.displayName()
        return when {
            // A null or "" display name falls back to a repository lookup by channel id and
            // metadata. A blank name such as " " is returned as it is.
            displayName.isNullOrEmpty() ->
                radioRepository.getTitle(mediaItem.channel().id, mediaItem.metadata())
            else -> displayName
        }
    }
}
