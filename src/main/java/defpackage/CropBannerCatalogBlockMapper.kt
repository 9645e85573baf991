/*
 * Turns a catalog block into a playlist group, returning null unless it is a music_playlists block
 * with crop_slider layout that resolves to at least one playlist. A missing title becomes an empty
 * string.
 */
package defpackage

internal object CropBannerCatalogBlockMapper : CatalogBlockMapper.Mapper<PlaylistGroup?> {
	override fun map(
		block: CatalogSectionResponseApi.Section.Block,
		responseApi: CatalogSectionResponseApi
	): PlaylistGroup? {
		if (block.type != "music_playlists") return null
		if (block.layout.type != "crop_slider") return null
		val playlists =
			playlistsFor(responseApi.playlistInfos, block.playlistIds).map { toPlaylist(it) }
		if (playlists.isEmpty()) return null
		return PlaylistGroup(block.id, block.title ?: "", playlists)
	}

	private fun toPlaylist(playlistInfoApi: CatalogBlock3) =
		PlaylistGroup.Playlist(playlistInfoApi.id, playlistInfoApi.title, playlistInfoApi.imageUrl)
}
