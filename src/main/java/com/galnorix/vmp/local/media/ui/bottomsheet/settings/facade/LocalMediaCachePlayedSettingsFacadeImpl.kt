/*
 * Opens a single-choice bottom-sheet dialog for the setting that controls caching of played
 * content, then saves the user's choice through the settings manager. openSettings reads the
 * current option once, turns it into a dialog item id to preselect, builds the dialog config and
 * navigates with a result callback. handleResult turns the chosen item id back into an option and
 * stores it. Both steps run as coroutines launched in ApplicationScope. The two private mapping
 * functions must stay in step with the item ids defined in LocalMediaCachePlayedItemsFactory.
 */
package com.galnorix.vmp.local.media.ui.bottomsheet.settings.facade

import com.galnorix.core.utils.coroutines.ApplicationScope
import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetSelectionDialogDirection
import com.galnorix.vmp.local.media.R
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManager
import com.galnorix.vmp.local.media.api.LocalMediaSettingsManagerInternal
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.factory.LocalMediaCachePlayedItemsFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class LocalMediaCachePlayedSettingsFacadeImpl(
    private val globalRouter: GlobalRouter,
    private val localMediaSettingsManagerInternal: LocalMediaSettingsManagerInternal
) : LocalMediaCachePlayedSettingsFacade {

    /**
     * The dialog is opened and the choice is saved from coroutines in this scope rather than in a
     * screen-bound one.
     */
    private val scope = ApplicationScope
    /**
     * The factory has no state, so one instance serves every openSettings call.
     */
    private val itemsFactory = LocalMediaCachePlayedItemsFactory()

    /**
     * Each call opens a new dialog that reflects the option stored at the moment of the call.
     */
    override fun openSettings() {
        scope.launch {
            // first() suspends until the flow emits and then takes only that value, so later
            // changes to the setting do not update an open dialog.
            val option = localMediaSettingsManagerInternal
                .observeCachePlayedOption()
                .first()

            // For example, FROM_LIBRARY maps to CACHE_FROM_LIBRARY, which createItems then marks
            // as isSelected.
            val itemId = option.toItemId()
            // The same RESULT_KEY_CACHE_PLAYED is given to the config and to the direction below,
            // so the result is delivered under one key.
            val config = BottomSheetSelectionDialogConfig(
                title = TextResource.fromRes(R.string.local_media_settings_cache_playing_tracks),
                items = itemsFactory.createItems(selectedId = itemId),
                mode = BottomSheetSelectionDialogConfig.Mode.Single,
                resultKey = RESULT_KEY_CACHE_PLAYED
            )

            val direction = BottomSheetSelectionDialogDirection(
                config = config,
                resultKey = RESULT_KEY_CACHE_PLAYED
            )

            // The callback expects a BottomSheetSelectionDialogDirection.Result; the cast throws
            // ClassCastException for any other type.
            globalRouter.navigateWithResult(
                direction = direction,
                onResult = { handleResult(it as BottomSheetSelectionDialogDirection.Result) }
            )
        }
    }

    private fun handleResult(result: BottomSheetSelectionDialogDirection.Result) {
        // Precondition: only the single-selection change result is handled here, and any other
        // Result subtype throws ClassCastException at this cast.
        val selected = result as BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Single

        // The write runs in a new coroutine, so the callback itself returns at once.
        scope.launch {
            val option = selected.itemId.fromItemId()
            localMediaSettingsManagerInternal.setCachePlayedOption(option)
        }
    }

    /**
     * Exhaustive over the three options, so adding an option without a branch fails to compile.
     */
    private fun LocalMediaSettingsManager.CachePlayedOption.toItemId() = when (this) {
        LocalMediaSettingsManager.CachePlayedOption.ALL -> {
            LocalMediaCachePlayedItemsFactory.CACHE_ALL
        }

        LocalMediaSettingsManager.CachePlayedOption.FROM_LIBRARY -> {
            LocalMediaCachePlayedItemsFactory.CACHE_FROM_LIBRARY
        }

        LocalMediaSettingsManager.CachePlayedOption.NONE -> {
            LocalMediaCachePlayedItemsFactory.NO_CACHE
        }
    }

    /**
     * Inverse of toItemId; any string other than the three factory ids throws
     * IllegalStateException through error().
     */
    private fun String.fromItemId() = when (this) {
        LocalMediaCachePlayedItemsFactory.CACHE_ALL -> {
            LocalMediaSettingsManager.CachePlayedOption.ALL
        }

        LocalMediaCachePlayedItemsFactory.CACHE_FROM_LIBRARY -> {
            LocalMediaSettingsManager.CachePlayedOption.FROM_LIBRARY
        }

        LocalMediaCachePlayedItemsFactory.NO_CACHE -> {
            LocalMediaSettingsManager.CachePlayedOption.NONE
        }

        else -> error("Unknown item id $this")
    }

    companion object {
        /**
         * Shared by the config and the direction so that the result reaches this facade's
         * callback.
         */
        private const val RESULT_KEY_CACHE_PLAYED = "result_key_cache_played"
    }
}
