/*
 * Builds the cache settings card: a titled ListSection with four setting rows, in the order
 * location, playing tracks, order and clear cache. Callers pass the subtitle texts, already
 * formatted, and the placement. Each row pairs a fixed ui id, a constant title and an icon with
 * one of those texts.
 */
package defpackage

class CacheSettingsMapper {
    fun cardSettings(
        cacheLocationText: TextResource,
        cachePlayingTracksValueText: TextResource,
        cacheOrderValueText: TextResource,
        cacheSizeText: TextResource,
        placing: ListSection.Placement
    ): ListSection {

        // The rows go into the section in this order.
        val content = listOf(
            locationItem(cacheLocationText),
            playingTracksItem(cachePlayingTracksValueText),
            orderItem(cacheOrderValueText),
            clearCacheItem(cacheSizeText)
        )

        // The section id is fixed, so every card built here carries the same id.
        val section = ListSection(
            "ui_id_card_cache_settings",
            TextResource.of(Constants.Cache.settingsTitle),
            content,
            placing
        )

        return section
    }

    /**
     * Each item builder is public and can produce a single row outside the card.
     */
    fun locationItem(cacheLocationText: TextResource): ListContent.Item.Setting {
        return ListContent.Item.Setting(
            "ui_id_item_cache_location",
            title = TextResource.of(Constants.Cache.locationTitle),
            subtitle = cacheLocationText,
            leadingIcon = DrawableProvider.fromIcon(ShareIcons.Cache.location),
        )
    }

    fun playingTracksItem(cachePlayingTracksValueText: TextResource): ListContent.Item.Setting {
        return ListContent.Item.Setting(
            "ui_id_item_cache_playing_tracks",
            title = TextResource.of(Constants.Cache.playingTracksTitle),
            subtitle = cachePlayingTracksValueText,
            leadingIcon = DrawableProvider.fromIcon(ShareIcons.Cache.playingTracks),
        )
    }

    fun orderItem(cacheOrderValueText: TextResource): ListContent.Item.Setting {
        return ListContent.Item.Setting(
            "ui_id_item_cache_order",
            title = TextResource.of(Constants.Cache.orderTitle),
            subtitle = cacheOrderValueText,
            leadingIcon = DrawableProvider.fromIcon(ShareIcons.Cache.order),
        )
    }

    /**
     * The subtitle here is the cache size text, not a setting value.
     */
    fun clearCacheItem(cacheSizeText: TextResource): ListContent.Item.Setting {
        return ListContent.Item.Setting(
            "ui_id_item_clear_cache",
            title = TextResource.of(Constants.Cache.clearTitle),
            subtitle = cacheSizeText,
            leadingIcon = DrawableProvider.fromIcon(ShareIcons.Cache.clear),
        )
    }

    companion object
}
