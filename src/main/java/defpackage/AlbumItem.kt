/*
 * Holds an artist's id, names, optional photo and bio, and cover and follow flags.
 */
package defpackage

class AlbumItem(
    override val id: String,
    val artistId: String,
    val artistNickName: String,
    val artistName: String,
    val artistPhotoApi: Cover?,
    val isAlbumCover: Boolean,
    val isFollowed: Boolean,
    val bio: String?,
) : CloseableResource
