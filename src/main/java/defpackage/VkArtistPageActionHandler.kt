/*
 * Handles actions on an artist page whose items come from the content lambda: following or
 * unfollowing the artist, opening artist info, and adding a recent artist playlist. Each handler
 * reads content afresh instead of caching it. The follow click runs in a coroutine tied to scope.
 * It calls the repository, then replaces the header with one whose follow flag is flipped and
 * passes the new list to onContentUpdated. Only a new follow sends a confirmation event on
 * eventChannel.
 */
package defpackage

import kotlin.math.abs

class VkArtistPageActionHandler(
    private val scope: ScopeHolder,
    private val eventChannel: Channel,
    private val changeArtistStateUseCase: ArtistRepository,
    private val router: GlobalRouter,
    val content: () -> List<Identifiable>,
    val screenTitle: (() -> TextResource)?,
    val onContentUpdated: (List<Identifiable>) -> Unit,
) {

    val headerBlock = ArtistHeaderBlock(
        content = content,
        screenTitle = screenTitle,
    )

    val bodyBlock = ArtistBodyBlock(
        content = content,
        screenTitle = screenTitle,
    )

    val artistListBlockClickHandler = ArtistListBlockClickHandler(
        content = content,
        screenTitle = screenTitle,
    )

    val artistPageHeaderBlockClickHandler = object : ArtistFollowAdapter.Listener {
        override fun onFollowButtonClick() {
            // Exceptions are only printed, so if the repository call throws, the header stays
            // unchanged and no event is sent.
            CoroutineLauncher.launch(
                context = CoroutineLauncher.scoped(scope) {
                    handleFollowButtonClick()
                },
            ) { e ->
                e.printStackTrace()
            }
        }
    }

    val albumListener = object : AlbumAdapter.Listener {
        override fun onClick() {
            addCurrentPlaylist()
        }
    }

    val artistListener = object : ArtistAdapter2.Listener {
        override fun onClick() {
            openArtist()
        }
    }

    /**
     * Picks the first PlaylistBlock whose playlists are all artist playlists for the header's
     * artist, as checked by ResultUtils.allMatch, and returns its first playlist if that playlist
     * is recent.
     */
    private fun findHeaderPlaylist(): Playlist? {

        val header = content()
            .firstNotNullOfOrNull { it as? ArtistHeaderItem }
            ?: return null

        val artistId = header.artistId
            ?: return null

        val block = content()
            .filterIsInstance<PlaylistBlock>()
            .firstOrNull { block ->
                block.playlists.all { playlist ->
                    playlist.kind is Playlist.Kind.Artist &&
                    ResultUtils.allMatch(playlist.kind.artists()) { artist ->
                        artist.id == artistId
                    }
                }
            } ?: return null

        // An empty block passes the all check vacuously, so it ends here with null.
        val playlist = block.playlists.firstOrNull()
            ?: return null

        val now = Provider.instance.clock.now()
        // Because of abs, the window is symmetric: a playlist created 89 days ago or 89 days ahead
        // passes, and one created 90 days ago fails.
        if (abs(Timestamp.fromEpochSeconds(playlist.createdAt).until(now, DateUnit.DAY)) < 90) {
            return playlist
        }

        return null
    }

    private fun openArtist() {
        val header = content().firstNotNullOfOrNull { it as? ArtistHeaderItem } ?: return

        // The returns inside the argument list leave openArtist before navigate runs when the
        // header lacks an image or url.
        router.navigate(
            ArtistInfo(
                artistId = header.name,
                image = header.image?.let { ImageUtils.url(it) } ?: return,
                ownerId = header.url ?: return,
            )
        )
    }

    private suspend fun handleFollowButtonClick() {

        // Mutable copy, so the header can be swapped and the whole list handed to
        // onContentUpdated.
        val content = content().toMutableList()

        val header = content.firstNotNullOfOrNull { it as? ArtistHeaderItem } ?: return

        val artistId = header.artistId
        val isFollowed = header.isFollowed

        val playlistSummary = PlaylistSummary2(
            ownerId = header.id,
            title = header.name,
            cover = header.image,
        )

        if (isFollowed) {
            changeArtistStateUseCase.unfollow(artistId, playlistSummary)
        } else {
            changeArtistStateUseCase.follow(artistId, playlistSummary)
        }

        // Runs only after the repository call returns, so the UI flag flips only when that call
        // does not throw.
        ResultUtils.replace(
            items = content,
            item = header.copy(isFollowed = !isFollowed),
        ) { it is ArtistHeaderItem }

        onContentUpdated(content)

        // Unfollowing shows no message; only a follow sends the artist_followed text.
        if (isFollowed) return

        eventChannel.send(
            UiEvent.TextSource(
                TextResource.of(
                    R.string.artist_followed,
                )
            )
        )
    }

    private fun addCurrentPlaylist() {

        val playlist = findHeaderPlaylist()
            ?: return

        // The cover, when present, is passed as a thumbnail URL; a null cover stays null.
        PlaylistAdder.add(
            title = playlist.title,
            ownerId = playlist.id,
            owner = playlist.owner,
            subtitle = playlist.subtitle,
            kind = playlist.kindOf(),
            cover = playlist.cover ?.let { ImageUtils.thumbnailUrl(it) },
        )
    }
}
