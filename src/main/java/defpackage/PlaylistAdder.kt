/*
 * Builds a PlaylistSummary from ids and optional metadata and adds it to the store from
 * ServiceLocator; addAlbum routes through addPlaylist.
 */
package defpackage

object PlaylistAdder {
	/**
	 * Albums pass no title, owner name or cover, so those stay null.
	 */
	fun addAlbum(albumInfo: AlbumData.AlbumInfo) {
		addPlaylist(
			playlistId = albumInfo.id,
			playlistOwnerId = albumInfo.ownerId(),
			accessHash = albumInfo.accessHash(),
			title = null,
			ownerName = null,

			)
	}
	fun addPlaylist(
		playlistId: String,
		playlistOwnerId: String,
		accessHash: String?,
		title: String? = null,
		ownerName: String? = null,
		coverUrl: String? = null
	) {
		ServiceLocator.playlistStore().add(
			PlaylistSummary(playlistId = playlistId, playlistOwnerId = playlistOwnerId, accessHash = accessHash, title = title, ownerName = ownerName, coverUrl = coverUrl)
		)
	}
}
