/*
 * Opens a single-choice bottom-sheet dialog listing four audio privacy levels with the current one
 * checked, and reports the user's pick back as a privacy category. show converts the incoming
 * category to an ItemId, builds the items and navigates through the router. The router's result
 * callback goes to handleResult, which keeps only single-selection results, parses the item id
 * string back to ItemId and converts it to a category. Item ids are the ItemId enum names, so the
 * string round trip depends on name and valueOf matching.
 */
package com.galnorix.vmp.feature.vk.accout.settings.screen.facade

import com.galnorix.vmp.common.navigation.router.GlobalRouter
import com.galnorix.vmp.common.resources.span.drawable.DrawableResource
import com.galnorix.vmp.common.resources.span.string.text.TextResource
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialogConfig
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetSelectionDialogDirection
import com.galnorix.vmp.feature.vk.accout.settings.R
import com.galnorix.vmp.vk.integration.utils.VkApiConstants.Account.Privacy.Category as VkAudioPrivacyCategory
import java.util.concurrent.CancellationException
import com.galnorix.vmp.common.ui.R as CommonUiRes

internal class AudioPrivacySelectionDialogFacade(
    private val router: GlobalRouter,
) {

    fun show(
        selectedCategory: VkAudioPrivacyCategory,
        onItemSelected: (VkAudioPrivacyCategory) -> Unit,
    ) {
        // OTHER has no matching item and yields null, so the dialog opens with nothing checked.
        val selectedId = selectedCategory.toItemId()
        val config = BottomSheetSelectionDialogConfig(
            title = TextResource.ofResId(R.string.audio_privacy_title),
            items = buildItems(selectedId = selectedId),
            mode = BottomSheetSelectionDialogConfig.Mode.Single,
            resultKey = AUDIO_PRIVACY_SELECTION_DIALOG_RESULT_KEY,
        )
        // The result is cast to BottomSheetSelectionDialogDirection.Result before handling, and
        // onItemSelected runs only from this callback.
        router.navigateWithResult(
            direction = BottomSheetSelectionDialogDirection(
                config = config,
                resultKey = AUDIO_PRIVACY_SELECTION_DIALOG_RESULT_KEY,
            ),
            onResult = { result ->
                handleResult(
                    result = result as BottomSheetSelectionDialogDirection.Result,
                    onItemSelected = onItemSelected,
                )
            }
        )
    }

    /**
     * The order is fixed as ALL, FRIENDS, FRIENDS_OF_FRIENDS, ONLY_ME. At most one item has
     * isSelected true, and none does when selectedId is null.
     */
    private fun buildItems(selectedId: ItemId?): List<BottomSheetSelectionDialogConfig.Item> {
        return listOf(
            BottomSheetSelectionDialogConfig.Item(
                id = ItemId.ALL.name,
                title = TextResource.ofResId(R.string.privacy_all),
                icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_privacy_all),
                isSelected = selectedId == ItemId.ALL,
            ),
            BottomSheetSelectionDialogConfig.Item(
                id = ItemId.FRIENDS.name,
                title = TextResource.ofResId(R.string.privacy_friends),
                icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_privacy_friends),
                isSelected = selectedId == ItemId.FRIENDS,
            ),
            BottomSheetSelectionDialogConfig.Item(
                id = ItemId.FRIENDS_OF_FRIENDS.name,
                title = TextResource.ofResId(R.string.privacy_friends_of_friends),
                icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_privacy_friends_of_friends),
                isSelected = selectedId == ItemId.FRIENDS_OF_FRIENDS,
            ),
            BottomSheetSelectionDialogConfig.Item(
                id = ItemId.ONLY_ME.name,
                title = TextResource.ofResId(R.string.privacy_only_me),
                icon = DrawableResource.ofResource(CommonUiRes.drawable.ic_privacy_only_me),
                isSelected = selectedId == ItemId.ONLY_ME,
            ),
        )
    }

    private fun handleResult(
        result: BottomSheetSelectionDialogDirection.Result,
        onItemSelected: (VkAudioPrivacyCategory) -> Unit,
    ) {
        // Any other result kind returns without calling onItemSelected.
        if (result !is BottomSheetSelectionDialogDirection.Result.OnSelectionChanged.Single) return

        // Unknown item ids are ignored
        val itemId = try {
            // valueOf needs an exact, case-sensitive name: "FRIENDS" gives FRIENDS, but "friends"
            // throws, becomes null and returns silently.
            ItemId.valueOf(result.itemId)
        } catch (e: Exception) {
            // Cancellation is rethrown so it is not swallowed along with parse failures.
            if (e is CancellationException) throw e
            null
        } ?: return
        onItemSelected(itemId.toPrivacyCategory())
    }

    private fun ItemId.toPrivacyCategory(): VkAudioPrivacyCategory = when (this) {
        ItemId.ALL -> VkAudioPrivacyCategory.ALL
        ItemId.FRIENDS -> VkAudioPrivacyCategory.FRIENDS
        ItemId.FRIENDS_OF_FRIENDS -> VkAudioPrivacyCategory.FRIENDS_OF_FRIENDS
        ItemId.ONLY_ME -> VkAudioPrivacyCategory.ONLY_ME
    }

    /**
     * The inverse of toPrivacyCategory for the four shared values; OTHER has no dialog item.
     */
    private fun VkAudioPrivacyCategory.toItemId(): ItemId? = when (this) {
        VkAudioPrivacyCategory.ALL -> ItemId.ALL
        VkAudioPrivacyCategory.FRIENDS -> ItemId.FRIENDS
        VkAudioPrivacyCategory.FRIENDS_OF_FRIENDS -> ItemId.FRIENDS_OF_FRIENDS
        VkAudioPrivacyCategory.ONLY_ME -> ItemId.ONLY_ME
        VkAudioPrivacyCategory.OTHER -> null
    }

    companion object {
        /**
         * The same key goes into both the config and the direction so the result is paired with
         * this dialog.
         */
        private const val AUDIO_PRIVACY_SELECTION_DIALOG_RESULT_KEY = "result_key_audio_privacy_selection"

        /**
         * The names of these constants are the item id strings sent to and returned from the
         * dialog.
         */
        enum class ItemId {
            ALL,
            FRIENDS,
            FRIENDS_OF_FRIENDS,
            ONLY_ME,
        }
    }
}
