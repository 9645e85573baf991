/*
 * Maps a playlist owner to its artist filter: a group keeps its id, the current user needs none,
 * and any other user keeps its id.
 */
package defpackage

object OwnerMapper {
    fun map(owner: PlaylistOwner) =
        when (owner) {
            is PlaylistOwner.Group -> ArtistFilter.Group(owner.id)
            is PlaylistOwner.User -> when (owner) {
                is PlaylistOwner.User.Current -> ArtistFilter.User.Current
                is PlaylistOwner.User.Other -> ArtistFilter.User.Other(owner.id)
            }
        }
}
