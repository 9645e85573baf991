/*
 * Builds a playlist item's Info by running four separate parsers over the same JSON object. It
 * passes header, label, views and images to the constructor in that order.
 */
package defpackage

internal object ItemDetailsMapper {
    fun map(item: JsonObject): PlaylistItem.Info {
        val header = YoutubeHeaderParser.parseHeader(item)
        val label = ItemLabels.extractLabel(item)
        val views = ResponseItemParser.parseViews(item)
        val images = ItemImageMapper.mapImages(item)
        return PlaylistItem.Info(
            header,
            label,
            views,
            images,
        )
    }
}
