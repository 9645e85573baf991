/*
 * Builds the download settings card, a ListSection with exactly one row, the download location,
 * whose text the caller supplies.
 */
package defpackage

class DownloadSettingsCardFactory {

    fun createCard(
        downloadLocationText: TextResource,
        placing: ListSection.Placing
    ): ListSection {
        // The section id is a fixed string, so every card built here shares it.
        return ListSection(
            "ui_id_card_download_settings",
            TextResource.fromResource(Constants.string.downloadSettingsTitle),
            listOf(createDownloadLocationItem(downloadLocationText)),
            placing
        )
    }

    fun createDownloadLocationItem(
        downloadLocationText: TextResource
    ): ListContent {
        // The title and icon come from fixed resources, and only the text varies between calls.
        return ListContent.Row.Item(
            id = "ui_id_item_download_location",
            title = TextResource.fromResource(Constants.string.downloadLocationTitle),
            text = downloadLocationText,
            icon = DrawableProvider.fromResource(ShareIcons.drawable.downloadLocation)
        )
    }

    companion object {}
}
