/*
 * Shows a single-choice bottom sheet for the cache-played setting and saves the user's choice. It
 * reads the current CacheOption and turns it into an item id for the item factory. It then
 * navigates to the dialog and registers handleResult as the callback. That callback maps the
 * chosen id back to a CacheOption and saves it on the app-wide scope.
 */
package defpackage

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CachePlayedSettingsFacade(
    private val globalRouter: GlobalRouter,
    private val localMediaSettingsManagerInternal: LocalMediaSettingsManagerInternal,
) : Task4 {
    private val scope = AppScope.instance
    private val cacheItemsFactory = CacheItemsFactory()

    override fun openSettings() {
        scope.launch {
            // first() takes only the value at open time, so the dialog does not follow later
            // changes to the option.
            val option = localMediaSettingsManagerInternal.observeOption().first()
            val items = cacheItemsFactory.createItems(optionToId(option))
            val dialogConfig = BottomSheetSelectionDialogConfig(
                title = TextResource.fromResId(Constants.Strings.CACHE_PLAYED_TITLE),
                items = items,
                selectionType = BottomSheetSelectionDialogConfig.SelectionType.SINGLE,
                resultKey = "result_key_cache_played",
            )
            // The key passed here is the same string as the config's resultKey, and handleResult
            // is registered to receive this dialog's result.
            globalRouter.navigate(
                BottomSheetSelectionDialogDirection(
                    dialogConfig,
                    "result_key_cache_played",
                ),
                this@CachePlayedSettingsFacade::handleResult,
            )
        }
    }

    private fun handleResult(result: BottomSheetSelectionDialogDirection.Result) {
        // Any result other than a single selection change makes this cast throw
        // ClassCastException.
        val singleResult = result as BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Single
        AppScope.instance.launch {
            localMediaSettingsManagerInternal.saveOption(
                idToOption(singleResult.itemId()),
            )
        }
    }

    /**
     * This must stay the exact inverse of idToOption, e.g. FROM_LIBRARY maps to
     * "ui_id_item_cache_from_library", which maps back to FROM_LIBRARY.
     */
    private fun optionToId(option: CacheOption): String = when (option) {
        CacheOption.ALL -> "ui_id_item_cache_all"
        CacheOption.FROM_LIBRARY -> "ui_id_item_cache_from_library"
        CacheOption.NONE -> "ui_id_item_no_cache"
    }

    /**
     * An id outside the three known ones throws IllegalStateException inside the launched
     * coroutine.
     */
    private fun idToOption(id: String): CacheOption = when (id) {
        "ui_id_item_cache_all" -> CacheOption.ALL
        "ui_id_item_cache_from_library" -> CacheOption.FROM_LIBRARY
        "ui_id_item_no_cache" -> CacheOption.NONE
        else -> error("Unknown item id $id")
    }

    companion object
}
