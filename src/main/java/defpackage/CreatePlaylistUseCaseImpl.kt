/*
 * Creates a playlist on the server and then refreshes the shared playlist state.
 * createPlaylistWithControls first reads a hash from the library control data and hands it to
 * createPlaylist. createPlaylist gets an access token and sends the title, description and cover
 * with no deleted songs. It maps the reply to an item, fetches that playlist again and pushes its
 * info to the state updater.
 */
package defpackage

/**
 * Реализация use case для создания плейлиста
 */
class CreatePlaylistUseCaseImpl(
    private val getLibraryControlDataUseCase: GetLibraryControlDataUseCase,
    private val playlistRepository: PlaylistRepository,
    private val playlistStateUpdater: PlaylistStateUpdater,
    private val vkAccountManager: VkAccountManager
) : CreatePlaylistUseCase {
    
    override suspend fun createPlaylistWithControls(title: String, description: String?, coverData: Image?): VkPlaylistItem {
        val controlData = getLibraryControlDataUseCase()
        val newPlaylistHash = controlData.info.hash
        return createPlaylist(title, description, coverData, newPlaylistHash)
    }
    
    override suspend fun createPlaylist(
        title: String,
        description: String?,
        coverData: Image?,
        newPlaylistHash: String
    ): VkPlaylistItem {
        val accessToken = vkAccountManager.getAccessToken()
        
        val dto = playlistRepository.createPlaylist(
            accessToken = accessToken,
            info = EditPlaylistData(
                title = title,
                description = description,
                cover = coverData.toCoverData(),
                deletedSongs = emptyList()
            ),
            newPlaylistHash = newPlaylistHash
        )
        
        val item = VkPlaylistMapper.toVkPlaylistItem(dto)
        // The returned item comes from the create reply; this fetched copy only feeds the state
        // update.
        val playlistDto = playlistRepository.fetchPlaylist(item.id, item.ownerId, null, false)
        
        val info = playlistDto.getInfo()
        playlistStateUpdater.updatePlaylistInfo(PlaylistUpdateInfo(info.toPlaylist()))
        return item
    }
}
