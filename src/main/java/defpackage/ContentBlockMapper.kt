/*
 * Converts a Section into a Shelf, mapping each PlaylistItem with the mapper for its subtype while
 * keeping list order.
 */
package defpackage

object ContentBlockMapper {

    fun map(block: Section): Shelf<Any> {

        // The id is the title's hash code as decimal text, so two sections with the same title
        // share an id.
        return Shelf(
            id = block.title.hashCode().toString(),
            name = block.title,
            items = mapItems(block.items),
            thumbnail = null
        )
    }

    fun mapItems(items: List<PlaylistItem>): List<Any> {

        return items.map { item ->

            when (item) {

                is PlaylistItem.Channel -> ChannelMapper.map(item)

                is PlaylistItem.Playlist -> PlaylistMapper4.map(item)

                is PlaylistItem.Track -> TrackMapper2.map(item)

                is PlaylistItem.UserProfile -> UserProfileMapper.map(item)
            }
        }
    }
}
