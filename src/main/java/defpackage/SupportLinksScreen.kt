/*
 * Shows a list of support links through the global router and opens whichever one is picked.
 * show() builds a single card section of four navigation links, opens it for a result, and
 * handleResult passes a selection to openItem, which maps the item id to an address and navigates
 * there. The ids in buildItems and the branches in openItem must stay in step, because an id
 * without a branch throws.
 */
package defpackage

class SupportLinksScreen(
    private val globalRouter: GlobalRouter,
) : Notifier {

    override fun show() {
        val items = buildItems()
        val request = ItemListResult(
            title = TextResource.of(SupportStrings.string.supportLinksTitle),
            items = items,
            resultKey = "result_key_support_links_screen"
        )
        globalRouter.openForResult(request) { result ->
            handleResult(result)
        }
    }

    private fun handleResult(result: ItemListResult.Result) {
        // Only Selected is acted on; any other result subtype falls through and nothing is opened.
        when (result) {
            is ItemListResult.Result.Selected -> {
                openItem(result.item)
            }
        }
    }

    private fun buildItems(): List<ListSection> {
        // All four links share the same arrow icon, and the chat and channel entries share one
        // logo; their order in this list is the order handed to the section.
        return listOf(
            ListContent.Navigation.Link(
                id = "ui_id_item_faq",
                title = TextResource.of(SupportStrings.string.faqTitle),
                description = TextResource.of(SupportStrings.string.faqDescription),
                logo = DrawableProvider.of(ShareIcons.drawable.icFaq),
                arrow = DrawableProvider.of(ShareIcons.drawable.icArrow)
            ),
            ListContent.Navigation.Link(
                id = "ui_id_telegram_chat",
                title = TextResource.of(SupportStrings.string.telegramChatTitle),
                description = TextResource.of(SupportStrings.string.telegramChatDescription),
                logo = DrawableProvider.of(ShareIcons.drawable.icTelegram),
                arrow = DrawableProvider.of(ShareIcons.drawable.icArrow)
            ),
            ListContent.Navigation.Link(
                id = "ui_id_telegram_channel",
                title = TextResource.of(SupportStrings.string.telegramChannelTitle),
                description = TextResource.of(SupportStrings.string.telegramChannelDescription),
                logo = DrawableProvider.of(ShareIcons.drawable.icTelegram),
                arrow = DrawableProvider.of(ShareIcons.drawable.icArrow)
            ),
            ListContent.Navigation.Link(
                id = "ui_id_web_site",
                title = TextResource.of(SupportStrings.string.webSiteTitle),
                description = TextResource.of(SupportStrings.string.webSiteDescription),
                logo = DrawableProvider.of(ShareIcons.drawable.icWebSite),
                arrow = DrawableProvider.of(ShareIcons.drawable.icArrow)
            ),
        ).let {
            // let wraps the links into one card-styled section with no title, so the method
            // returns a one-element list.
            listOf(
                ListSection(
                    id = "ui_id_card_support_links",
                    title = null,
                    items = it,
                    style = ListSection.Style.Card
                )
            )
        }
    }

    private fun openItem(item: ListContent) {
        // Any id without a branch reaches error(), which throws IllegalStateException naming that
        // id; for example, ui_id_web_site selects the site address.
        val url = when (item.id) {
            "ui_id_telegram_channel" -> "http://t.me/musicapp_news"
            "ui_id_item_faq" -> "https://blog.musicapp.example/chat_rules#B5pe"
            "ui_id_telegram_chat" -> "http://t.me/musicapp_chat"
            "ui_id_web_site" -> "http://musicapp.example"
            else -> error("Unknown item ui_id:${item.id}")
        }
        // The chosen address is wrapped as ResultTarget.Link and passed to the router to open.
        globalRouter.navigate(ResultTarget.Link(url))
    }

    /**
     * Empty companion, which gives extension functions a SupportLinksScreen.Companion receiver.
     */
    companion object
}
