/*
 * Converts a ChannelItem into a ChannelTrack by copying its fields and attaching the media info
 * that mapInfo builds.
 */
package defpackage

import android.content.Context

class ChannelMapper(private val context: Context) {
    fun map(channel: ChannelItem): ChannelTrack {
        val description = channel.describe()
        val id = channel.id()
        val title = channel.title()
        val imageUrl = channel.image()
        val subtitle = channel.subtitle()
        val isFavorite = channel.isFavorite()
        val isPlaying = channel.isPlaying()
        return ChannelTrack(id, title, imageUrl, subtitle, description, isFavorite, isPlaying, mapInfo(channel))
    }

    fun mapInfo(channel: ChannelItem): ChannelMedia.Info {
        // A code of "-1" replaces the item's own message with the localized default string. Any
        // other code uses errorMessage(), and the !! below throws if that is null.
        val errorMessage = if (channel.code() == "-1") {
            context.getString(ChannelResources.string.defaultMessage)
        } else {
            channel.errorMessage()
        }
        val code = channel.code()
        val image = channel.image()
        val images = channel.images()
        return ChannelMedia.Info(code, errorMessage!!, image, images)
    }
}
