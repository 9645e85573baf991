/*
 * Turns a catalog block into a CatalogBlock2, but only for sections whose URL contains
 * "section=updates". map picks audio or playlist content by the block's data type, and ownerOf
 * then resolves an owner from the first content item. A null at any step drops the whole block.
 * Content is built by selecting the response's audios or playlists by the block's ids and mapping
 * each one through the track or playlist mappers. CatalogItemsProvider passes the response's
 * groups and profiles to the playlist mapper.
 */
package defpackage

import defpackage.CatalogSectionResponseApi.BlockApi.Block
import defpackage.CatalogSectionResponseApi.ResponseItem

object MusicFeedCatalogBlockMapper : CatalogMapper.BlockMapper<CatalogBlock2> {

    private fun matchesArtist(item: ResponseItem, artist: ArtistInfoApi): Boolean {
        return StringSearch.matchesIgnoreCase(item.name(), artist.name(), true)
    }

    override fun map(block: Block, responseApi: CatalogSectionResponseApi): CatalogBlock2? {
        val section = responseApi.section().url()
        // A section with no URL is rejected the same way as a URL that lacks the updates marker.
        if (section == null || !StringSearch.contains(section, "section=updates", false)) {
            return null
        }
        val type: String? = block.dataType()
        var content: CatalogBlock2.Content? = null
        // A null type or any other type leaves content null, so map returns null.
        when (type) {
            "music_audios" -> {
                content = this.audiosContent(block, responseApi)
            }
            "music_playlists" -> {
                content = this.playlistsContent(block, responseApi)
            }
        }
        if (content != null) {
            // Empty content is dropped before ownerOf runs, so no block is ever produced without
            // items.
            if (content.items().isNotEmpty()) {
                val owner = this.ownerOf(block, content, responseApi) ?: return null
                return CatalogBlock2(block.id(), owner, content)
            }
        }
        return null
    }

    fun ownerOf(
        block: Block?,
        content: CatalogBlock2.Content?,
        responseApi: CatalogSectionResponseApi?
    ): CatalogBlock2.Owner? {
        // The parameters are nullable but are dereferenced with !!, so callers must pass non-null
        // values, as map does.
        val items = content!!.items()
        val item = items.firstOrNull() as CatalogBlock2.Content.Item?
        if (item == null) {
            return null
        }
        val blockOwnerId = block!!.meta().ownerId()
        val entryId = item.ownerId()
        // The owner type depends only on the first item. If the block meta's owner id is 5 and the
        // item's owner id is 5, the owner is a PERSON; otherwise it is an ARTIST.
        val eq = blockOwnerId == entryId
        val type = if (eq) CatalogBlock2.Type.PERSON else CatalogBlock2.Type.ARTIST

        return when (type) {
            CatalogBlock2.Type.ARTIST -> {
                // The ARTIST branch needs a playlist entry. A first item that is a track yields no
                // owner, so the block is dropped.
                val playlistEntry = item as? CatalogBlock2.Content.Item.PlaylistEntry ?: return null
                val playlist = playlistEntry.playlist() ?: return null
                val data = playlist.details() as? PlaylistApi.Playlist.Data
                val artists = data?.artists()
                // The first response item whose name matches any of the playlist's artists is used
                // only for its cover. With no match the cover is null, but the owner is still
                // built.
                val artistItem: ResponseItem? = responseApi!!.items().firstOrNull { responseItem ->
                    (artists ?: emptyList()).any { artistInfo ->
                        matchesArtist(responseItem, artistInfo)
                    }
                }
                val cover = artistItem?.cover()
                val ownerId = playlist.ownerId()
                // A missing owner name becomes an empty string.
                val name = playlist.owner()?.getName() ?: ""
                CatalogBlock2.Owner(ownerId, name, cover, type)
            }
            CatalogBlock2.Type.PERSON -> {
                // The lookup order is profile, then group, then a response item whose URL contains
                // the id.
                val profile = responseApi!!.profiles().firstOrNull { profile ->
                    profile.id() == entryId
                }
                val group = responseApi.groups().firstOrNull { group ->
                    group.getId() == entryId
                }
                var pair: Pair<String, Cover?>? = null
                if (profile != null) {
                    // Joins the names with one space, for example "Ann Lee".
                    val name = String.format(
                        "%s %s",
                        profile.firstName(),
                        profile.lastName()
                    )
                    var photo2 = profile.photo()
                    if (photo2 == null) {
                        // A missing photo becomes an empty URL, so the cover always has one
                        // 200x200 size.
                        photo2 = ""
                    }
                    pair = Pair(name, Cover(listOf(Cover.Size("photo_200", 200, 200, photo2))))
                } else if (group != null) {
                    val name = group.getName()
                    pair = Pair(
                        name,
                        Cover(listOf(Cover.Size("photo_200", 200, 200, group.photo())))
                    )
                } else {
                    val artistBlock = responseApi.items().firstOrNull { item ->
                        StringSearch.contains(item.url(), entryId, false)
                    }
                    if (artistBlock != null) {
                        pair = Pair(artistBlock.name(), artistBlock.cover())
                    }
                }
                if (pair == null) {
                    // If no profile, group or item matches, there is no owner and the block is
                    // dropped.
                    return null
                }
                val name3: String = pair.first
                val cover3: Cover? = pair.second

                CatalogBlock2.Owner(entryId, name3, cover3, type)
            }
        }
    }

    fun playlistsContent(block: Block?, responseApi: CatalogSectionResponseApi?): CatalogBlock2.Content.PlaylistsContent {
        val provider = CatalogItemsProvider(responseApi!!)
        // The block's playlist ids select from the response's playlists, and each result is mapped
        // with the provider built above.
        val playlists = SectionMapper.mapPlaylists(responseApi.playlists(), block!!.playlistIds())
            .map { PlaylistMapper.map(it, provider, 0, null) }
        val entries = playlists.map { CatalogBlock2.Content.Item.PlaylistEntry(it) }

        return CatalogBlock2.Content.PlaylistsContent(entries)
    }

    fun audiosContent(block: Block?, responseApi: CatalogSectionResponseApi?): CatalogBlock2.Content.AudiosContent {
        // The block's audio ids select from the response's audios before each track is mapped.
        val remoteTracks = SectionMapper.mapTracks(responseApi!!.audios(), block!!.audioIds())
        val tracks = remoteTracks.map { TrackMapper.map(it) }
        val items = tracks.map { CatalogBlock2.Content.Item.TrackEntry(it) }
        return CatalogBlock2.Content.AudiosContent(items)
    }

    class CatalogItemsProvider(responseApi: CatalogSectionResponseApi) : ItemsProvider {
        /**
         * artists is always empty. Only groups and profiles are copied from the response, once, at
         * construction.
         */
        val artists: List<ArtistInfoApi> = emptyList()
        val groups: List<GroupApi.Group> = responseApi.groups()
        val profiles: List<ProfileApi.Profile> = responseApi.profiles()
        override fun groups(): List<GroupApi.Group> {
            return groups
        }

        override fun artists(): List<ArtistInfoApi> {
            return artists
        }

        override fun profiles(): List<ProfileApi.Profile> {
            return profiles
        }

    }
}
