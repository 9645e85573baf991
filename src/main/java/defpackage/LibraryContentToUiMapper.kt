/*
 * Turns library content into block cards for the UI. invoke splits its input: Block entries become
 * cards through toBlock, and Track entries are unwrapped and handed to VkTrackToUiMapper with the
 * edit-mode flag. The two lists are then joined. cacheBlock builds the separate cache card from a
 * track count.
 */
package defpackage

class LibraryContentToUiMapper {

    companion object

    fun cacheBlock(trackCount: Int): BlockUi {

        // Pluralized count label: the no-tracks text is passed alongside it, and the number shown
        // is the count formatted by CountFormatter.
        val actionTitle = TextResource.plural(
            ShareIcons.plurals.tracks_count,
            trackCount,
            TextResource.resource(ShareIcons.string.no_tracks),
            listOf(TextResource.formatted(CountFormatter.format(trackCount))),
        )

        return BlockUi(
            id = "id.block_cache",
            action = "id.block_cache",
            title = TextResource.resource(LibraryResources.string.cache_title),
            actionTitle = actionTitle,
            iconProvider = DrawableProvider.resource(ShareIcons.drawable.ic_cache),
            blockColor = CardColorHolder.color(ShareIcons.color.cache_block),
            blockType = BlockUi.BlockType.CACHE,
        )

    }

    suspend operator fun invoke(
        libraryItems: Collection<PlayerAction2>,
        isEditMode: Boolean,
    ): List<BlockUi> {

        // Entries that are neither Block nor Track are dropped by both filters.
        val blockItems = libraryItems
            .filterIsInstance<PlayerAction2.Block>()
            .map(::toBlock)

        val remoteBlocks = libraryItems
            .filterIsInstance<PlayerAction2.Track>()
            .map(PlayerAction2.Track::track)

        val remoteBlocksUi = VkTrackToUiMapper.map(remoteBlocks, isEditMode = isEditMode)

        // Block cards come first, in input order, followed by whatever the track mapper returned.
        return blockItems + remoteBlocksUi

    }

    fun toBlock(blockItem: PlayerAction2.Block): BlockUi {
        // Every variant gets the REMOTE type. The branches for Primary, Secondary and Tertiary
        // differ only in title, icon and color, and each takes its id and action from the item.
        val blockType = BlockUi.BlockType.REMOTE
        return when (blockItem) {
            is PlayerAction2.Block.Primary -> {
                BlockUi(
                    id = blockItem.uiId,
                    action = blockItem.action,
                    title = TextResource.resource(LibraryResources.string.primary_block_title),
                    iconProvider = DrawableProvider.resource(ShareIcons.drawable.ic_primary_block),
                    blockColor = CardColorHolder.color(ShareIcons.color.primary_block),
                    blockType = blockType,
                )
            }

            is PlayerAction2.Block.Secondary -> {
                BlockUi(
                    id = blockItem.uiId,
                    action = blockItem.action,
                    title = TextResource.resource(LibraryResources.string.secondary_block_title),
                    iconProvider = DrawableProvider.resource(ShareIcons.drawable.ic_secondary_block),
                    blockColor = CardColorHolder.color(ShareIcons.color.secondary_block),
                    blockType = blockType,
                )
            }

            is PlayerAction2.Block.Tertiary -> {
                BlockUi(
                    id = blockItem.uiId,
                    action = blockItem.action,
                    title = TextResource.resource(LibraryResources.string.tertiary_block_title),
                    iconProvider = DrawableProvider.resource(ShareIcons.drawable.ic_tertiary_block),
                    blockColor = CardColorHolder.color(ShareIcons.color.tertiary_block),
                    blockType = blockType,
                )
            }

        }
    }

}
