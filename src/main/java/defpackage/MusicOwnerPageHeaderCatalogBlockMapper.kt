/*
 * Turns a catalog block of type music_owners that carries owner data into a followable owner
 * header, taking name, photo and link from the response's owner whose id equals the block's first
 * owner id, or null when any of these is missing.
 */
package defpackage

object MusicOwnerPageHeaderCatalogBlockMapper :
    CatalogBlockMapper<FollowableOwnerItem> {
    override fun map(
        block: CatalogSectionResponse.Block,
        responseApi: CatalogSectionResponse
    ): FollowableOwnerItem? {
        if (block.type != "music_owners" ||
            block.data.owner == null
        ) {
            return null
        }
        val owner =
            responseApi.owners.find { it.id == block.ownerIds.firstOrNull() } ?: return null
        val isFollowOwner = isFollowOwner(block)

        return FollowableOwnerItem(
            block.id,
            block.data.owner,
            owner.name,
            owner.photo,
            owner.link,
            isFollowOwner
        )
    }

    private fun isFollowOwner(
        block: CatalogSectionResponse.Block
    ): Boolean {
        // Followed only when the first extra has a music_follow_owner follow action and
        // isOwnerFollow is true; no extras means not followed.
        val firstExtra = block.extras.firstOrNull() ?: return false
        val follow = firstExtra.follow
        return follow?.type == "music_follow_owner" &&
            firstExtra.isOwnerFollow == true
    }
}
