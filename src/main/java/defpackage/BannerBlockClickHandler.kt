/*
 * Handles a banner tap by finding the banner collection in the content whose id matches the tapped
 * block, then confirming that the tapped url is one of that collection's item urls. Urls that
 * match the album or playlist pattern open the playlist route, and any other url opens as a plain
 * url route.
 */
package defpackage

class BannerBlockClickHandler(
    private val content: List<Identifiable3>,
    private val globalRouter: GlobalRouter,
) : BannerClickListener {
    override fun onBannerClick(blockUi: BannerSet, bannerUi: BannerUi) {
        val block = findBanner(blockUi) ?: return

        val url = block.items().find { it.url() == bannerUi.url() }?.url() ?: return
        val match = BANNER_REGEX.find(url)

        if (match == null) {
            globalRouter.navigate(Route.Url(url = url))
        } else {
            openMatch(match)
        }
    }

    fun findBanner(bannerUi: BannerSet): BannerCollection? {
        val id = bannerUi.id()
        return content.find { it.getId() == id && it is BannerCollection } as? BannerCollection
    }

    fun openMatch(matchResult: MatchResult) {
        // The groups are owner id, playlist id and the rest of the url. For example,
        // "/music/album/-5_12_ab" gives "-5", "12" and "ab", and the rest is empty when nothing
        // follows the playlist id.
        val (ownerId, playlistId, extra) = matchResult.groupValues.drop(1)
        val hash = extra.decode()

        globalRouter.navigate(VkPlaylistRoute(ownerId = ownerId, playlistId = playlistId, hash = hash))
    }

    companion object {
        private val BANNER_REGEX =
            Regex("/music/(?:album|playlist)/(-?[0-9]+)_(-?[0-9]+)_?(.*)")
    }
}
