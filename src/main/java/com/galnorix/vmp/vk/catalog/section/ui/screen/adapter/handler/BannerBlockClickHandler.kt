/*
 * Turns a click on a banner inside a catalog banner block into navigation. The clicked UI block
 * and banner are first matched back to the domain VkBannerCatalogBlock and its banner, by id and
 * then by link. A link that fits the music album or playlist pattern opens the playlist screen,
 * and any other link is opened as a URL through the same router.
 */
package com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.handler

import com.galnorix.core.utils.text.emptyToNull
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.delegates.banner.BannerBlockClickListener
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockBannerUi
import com.galnorix.vmp.vk.catalog.section.ui.screen.adapter.model.ItemBannerBlockUi
import com.galnorix.vmp.vk.integration.model.item.catalog.VkBannerCatalogBlock
import com.galnorix.vmp.vk.integration.model.item.catalog.VkCatalogBlock
import com.galnorix.vmp.vk.navigation.playlist.VkPlaylistScreenDirection

internal class BannerBlockClickHandler(
    private val contentBlocks: List<VkCatalogBlock>,
    private val router: GlobalRouter
): BannerBlockClickListener {

    companion object {
        /** Соответствия паттерну `/music/(?:album|playlist)/(-?[0-9]+)_(-?[0-9]+)_?(.*)` */
        private val musicUrlRegex = Regex("/music/(?:album|playlist)/(-?[0-9]+)_(-?[0-9]+)_?(.*)")
    }

    private fun findBannerBlock(bannerUi: ItemBannerBlockUi): VkBannerCatalogBlock? {
        return contentBlocks
            .filterIsInstance<VkBannerCatalogBlock>()
            .find { it.id == bannerUi.itemId }
    }

    override fun onBannerClick(blockUi: ItemBannerBlockUi, bannerUi: ItemBannerBlockBannerUi) {
        val bannerBlock = findBannerBlock(blockUi) ?: return
        // The UI banner's itemId carries the link, so the banner is found by link equality. An
        // unknown block or link ends the click with no navigation.
        val banner = bannerBlock.bannerList.find { it.link == bannerUi.itemId } ?: return

        val musicUrlMatch = musicUrlRegex.find(banner.link)

        if(musicUrlMatch == null) {
            openExternalLink(banner.link)
        } else {
            handlePlaylistMatch(
                matchResult = musicUrlMatch
            )
        }
    }

    private fun handlePlaylistMatch(
        matchResult: MatchResult
    ) {
        // drop(1) removes the whole-match entry at index 0, leaving the three capture groups at
        // indices 0 to 2. All three are always present because every group in the pattern takes
        // part in any match.
        val groups = matchResult
            .groupValues
            .drop(1)

        val playlistMediaId = groups[0]
        val ownerMediaId = groups[1]
        val accessKey = groups[2].emptyToNull()

        // For "/music/playlist/-12_34_ab", the first number "-12" becomes ownerId, "34" becomes
        // id, and "ab" becomes the access hash. With no trailing text, the third group is empty
        // and passes through emptyToNull.
        val dir = VkPlaylistScreenDirection(
            id = ownerMediaId,
            ownerId = playlistMediaId,
            accessHash = accessKey
        )
        router.navigateTo(dir)
    }

    private fun openExternalLink(
        link: String
    ) {
        SystemDirection.OpenUrlDirection(link).let { dir ->
            router.navigateTo(dir)
        }
    }

}
