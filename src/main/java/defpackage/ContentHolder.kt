/*
 * Holds one piece of content under an id. It pairs a header describing its owner with a body that
 * holds either a list of tracks or a list of playlists. Each item takes its id and title from the
 * wrapped track or playlist. Callers can therefore read Content.items without checking which
 * variant they have.
 */
package defpackage

class ContentHolder(
    override val id: String,
    val header: Header,
    val content: Content,
) : CloseableResource {
    class Header(
        val ownerId: String,
        val ownerName: String,
        val ownerImage: ImageSizes?,
        val ownerType: OwnerType,
    )

    sealed class Content(val items: List<Item>) {
        sealed interface Item {
            val id: String
            val title: String

            class TrackItem(
                val track: Track,
            ) : Item {
                /**
                 * Read once when the item is built; later reads do not consult the track again.
                 */
                override val id: String = track.id
                override val title: String = track.title
            }

            class PlaylistItem(
                val playlist: PlaylistInfo,
            ) : Item {
                override val id: String = playlist.id
                override val title: String = playlist.title
            }
        }

        class TrackContent(
            val list: List<Item.TrackItem>,
        ) : Content(items = list)

        class PlaylistContent(
            val list: List<Item.PlaylistItem>,
        ) : Content(items = list)
    }

    enum class OwnerType {
        PERSON,
        ARTIST,
    }
}
