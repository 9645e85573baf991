package com.galnorix.vmp.vk.integration.ui.handler

import com.galnorix.vmp.common.ui.components.contentdialog.model.ContentDialogAction
import com.galnorix.vmp.vk.account.manager.api.VkAccountManager
import com.galnorix.vmp.vk.integration.model.track.VkTrack
import com.galnorix.vmp.vk.integration.ui.di.Dependencies
import com.galnorix.vmp.vk.integration.ui.facade.VkTrackContentDialogFacade

/**
 * Обработчик действий при нажатии на кнопку "Еще" для композиций.
 */
object VkTrackMoreClickHandler {

    /**
     * Resolved from Dependencies when the object is first used, so Dependencies must be set up
     * before any call here.
     */
    private val accountManager: VkAccountManager = Dependencies.accountManager

    /**
     * Отображает диалог действий для трека.
     *
     * @param track     Трек, для которого показывается меню.
     * @param isOnCache Признак того что данный трек есть в кэше
     * @param isFromCache Признак того что данный диалог вызван для трека который из кэша
     * @param section   Раздел, в котором вызвано меню.
     * @param onActionSelected Колбэк, вызываемый перед выполнением действия.
     *                         Если возвращает true, стандартное действие НЕ выполняется.
     */
    suspend fun showTrackMoreDialog(
        track: VkTrack,
        isOnCache: Boolean,
        isFromCache: Boolean = false,
        section: VkTrackContentDialogFacade.Section,
        onActionSelected: (VkTrack, ContentDialogAction) -> Boolean = { _, _ -> false }
    ) {
        // The session is refreshed on every call, before the dialog opens, so the dialog receives
        // the current account id.
        val accountId = accountManager.refreshSession()
        VkTrackContentDialogFacade.showTrackDialog(
            track = track,
            isOnCache = isOnCache,
            isFromCache = isFromCache,
            userId = accountId,
            openFrom = section,
            onAction = { action ->
                if (!onActionSelected(track, action)) {
                    // Runs only when the caller's callback returns false. The default callback
                    // always returns false, so the standard handling runs.
                    VkTrackContentDialogActionHandler.handleAction(track, action)
                }
            }
        )
    }

    fun resetDialogState() = VkTrackContentDialogActionHandler.router.dismissDialog()
}
