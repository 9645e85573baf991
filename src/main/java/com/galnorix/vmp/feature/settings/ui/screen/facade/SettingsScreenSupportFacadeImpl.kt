/*
 * Opens a bottom sheet of support destinations and sends the user to an external URL when a row is
 * tapped. showSupportLinks builds the sheet from buildSupportLinks and registers a result
 * callback. Only item-click results reach openLink, which maps the tapped row's uiId to a fixed
 * URL and hands it to the router. The uiId constants link the rows built in buildSupportLinks to
 * the branches in openLink, so a row added to one must be added to the other.
 */
package com.galnorix.vmp.feature.settings.ui.screen.facade

import com.galnorix.core.utils.collections.singletonList
import com.galnorix.vmp.common.navigation.entity.SystemDirection
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.navigation.direction.CommonContentListCardBottomSheetDirection
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardElementUi
import com.galnorix.vmp.common.ui.components.view.contentlistcard.model.ItemCommonContentListCardUi
import com.galnorix.vmp.feature.settings.ui.R as Res
import com.galnorix.vmp.common.ui.R as CommonUi

internal class SettingsScreenSupportFacadeImpl(
    private val globalRouter: GlobalRouter
) : SettingsScreenSupportFacade {

    override fun showSupportLinks() {
        // The is-check drops any result that is not a
        // CommonContentListCardBottomSheetDirection.Result before it reaches onSupportLinkResult.
        globalRouter.navigateWithResult(
            direction = CommonContentListCardBottomSheetDirection(
                resultKey = RESULT_KEY_SUPPORT_LINKS_SCREEN,
                title = TextResource.ofResId(Res.string.settings_support_links_title),
                items = buildSupportLinks()
            ),
            onResult = { if (it is CommonContentListCardBottomSheetDirection.Result) onSupportLinkResult(it) }
        )
    }

    private fun onSupportLinkResult(result: CommonContentListCardBottomSheetDirection.Result) {
        // Only item clicks open a link. Every other result kind returns here, and nothing in this
        // class dismisses the sheet.
        if (result !is CommonContentListCardBottomSheetDirection.Result.OnItemClicked) return

        openLink(result.item)
    }

    private fun buildSupportLinks(): List<ItemCommonContentListCardUi> {
        // Builds one untitled card holding four Simple rows in a fixed order: FAQ, Telegram chat,
        // Telegram channel and web site. Every row carries the same external-link action icon, and
        // both Telegram rows share one icon, so the uiId is the only thing that tells those two
        // apart.
        return singletonList(
            ItemCommonContentListCardUi(
                uiId = UI_ID_CARD_SUPPORT_LINKS,
                title = null,
                items = listOf(
                    ItemCommonContentListCardElementUi.General.Simple(
                        uiId = UI_ID_ITEM_FAQ,
                        title = TextResource.ofResId(Res.string.settings_support_faq_title),
                        subTitle = TextResource.ofResId(Res.string.settings_support_faq_description),
                        icon = DrawableResource.ofResource(CommonUi.drawable.ic_faq),
                        actionIcon = DrawableResource.ofResource(CommonUi.drawable.ic_external_link)
                    ),
                    ItemCommonContentListCardElementUi.General.Simple(
                        uiId = UI_ID_TELEGRAM_CHAT,
                        title = TextResource.ofResId(Res.string.settings_support_telegram_chat_title),
                        subTitle = TextResource.ofResId(Res.string.settings_support_telegram_chat_description),
                        icon = DrawableResource.ofResource(CommonUi.drawable.ic_telegram),
                        actionIcon = DrawableResource.ofResource(CommonUi.drawable.ic_external_link)
                    ),
                    ItemCommonContentListCardElementUi.General.Simple(
                        uiId = UI_ID_TELEGRAM_CHANNEL,
                        title = TextResource.ofResId(Res.string.settings_support_telegram_channel_title),
                        subTitle = TextResource.ofResId(Res.string.settings_support_telegram_channel_description),
                        icon = DrawableResource.ofResource(CommonUi.drawable.ic_telegram),
                        actionIcon = DrawableResource.ofResource(CommonUi.drawable.ic_external_link)
                    ),
                    ItemCommonContentListCardElementUi.General.Simple(
                        uiId = UI_ID_WEB_SITE,
                        title = TextResource.ofResId(Res.string.settings_support_web_site_title),
                        subTitle = TextResource.ofResId(Res.string.settings_support_web_site_description),
                        icon = DrawableResource.ofResource(CommonUi.drawable.ic_web),
                        actionIcon = DrawableResource.ofResource(CommonUi.drawable.ic_external_link)
                    )
                ),
                placing = ItemCommonContentListCardUi.Placing.OnSurfaceContainer
            )
        )
    }

    private fun openLink(item: ItemCommonContentListCardElementUi) {
        // Matches on uiId, not on list position; a uiId outside the four constants makes error()
        // throw IllegalStateException, so each new row needs its own branch here.
        val url = when (item.uiId) {
            UI_ID_ITEM_FAQ -> "https://blog.app.example/chat_rules#B5pe"
            UI_ID_TELEGRAM_CHAT -> "http://t.me/example_chat"
            UI_ID_TELEGRAM_CHANNEL -> "http://t.me/example_news"
            UI_ID_WEB_SITE -> "http://app.example"
            else -> error("Unknown item ui_id:${item.uiId}")
        }
        // The URL is passed to the router as a SystemDirection with navigateTo, so no result comes
        // back from opening it.
        globalRouter.navigateTo(SystemDirection.OpenUrlDirection(url))
    }

    private companion object {
        /**
         * Row ids; each must have a matching branch in openLink, or tapping that row throws.
         */
        const val UI_ID_ITEM_FAQ = "ui_id_item_faq"
        const val UI_ID_TELEGRAM_CHAT = "ui_id_telegram_chat"
        const val UI_ID_TELEGRAM_CHANNEL = "ui_id_telegram_channel"
        const val UI_ID_WEB_SITE = "ui_id_web_site"

        /**
         * Id of the single card, and the result key given to the sheet's direction.
         */
        const val UI_ID_CARD_SUPPORT_LINKS = "ui_id_card_support_links"
        const val RESULT_KEY_SUPPORT_LINKS_SCREEN = "result_key_support_links_screen"
    }
}
