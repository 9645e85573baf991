/*
 * Handles play and open clicks on playlist cards inside vibe blocks. Each click re-reads the
 * current block list from the content lambda and resolves the tapped playlist by block id and
 * playlist id. If either is missing, the click does nothing. Play starts playback in the global
 * scope and shows an error message on failure. Open adds the playlist through PlaylistAdder with
 * its title and cover.
 */
package defpackage

import kotlinx.coroutines.launch

class VibeBlockClickHandler(
    private val content: () -> List<VibeBlockDto>,
    private val router: GlobalRouter,
    private val vkAccountManager: VkAccountManager,
) : PlaylistBlockAdapter.Listener {

    override fun onPlaylistBlockPlayClick(blockUi: VibeBlockUi, playlistUi: ItemCard) {
        // Content is read at click time, so matching uses the latest blocks.
        val vibes = content.invoke()
        val playlist = findPlaylist(vibes, blockUi, playlistUi) ?: return
        CoroutineLauncher.create(
            scope = AppScopes.global,
            body = {
                PlaylistPlayer.DEFAULT.play(
                    ownerId = playlist.id,
                    accessToken = vkAccountManager.accessToken(),
                    startAudio = null,
                )
            },
        )
            .onError {
                // The failure path logs the stack trace, then shows the generic error text.
                printStackTrace()
                router.show(TextResource.of(R.string.error))
            }
    }

    override fun onPlaylistBlockClick(blockUi: VibeBlockUi, playlistUi: ItemCard) {
        val vibes = content.invoke()
        val playlist = findPlaylist(vibes, blockUi, playlistUi) ?: return
        AppScopes.global.launch {
            // imageUrl is null when the playlist has no cover.
            PlaylistAdder.DEFAULT.add(
                ownerId = playlist.id,
                accessToken = vkAccountManager.accessToken(),
                description = null,
                playlistName = playlist.title,
                imageUrl = playlist.cover?.let { cover ->
                    ImageUtils.pickSize(cover, 400)
                }?.url,
            )
        }
    }

    /**
     * Returns the first matching playlist within the first block whose id matches. Returns null
     * when the block, its playlists or the playlist is absent.
     */
    fun findPlaylist(
        vibes: List<VibeBlockDto>,
        blockUi: VibeBlockUi,
        playlistUi: ItemCard,
    ): VibeBlockDto.Playlist? {
        return vibes
            .find { vibe -> vibe.id == blockUi.blockId }
            ?.playlists
            ?.find { playlist -> playlist.id == playlistUi.playlistId }
    }
}
