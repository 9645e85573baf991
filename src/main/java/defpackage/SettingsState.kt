/*
 * Models settings screen state as either idle or loaded. The loaded state holds two ordering lists
 * and setting blocks.
 */
package defpackage

sealed interface SettingsState {

    data object Idle : SettingsState

    class Loaded(
        val orderSourceListItems: List<UiItem>,
        val orderResultListItems: List<UiItem>,
        val orderSettingBlocks: List<SettingBlock>,
    ) : SettingsState {

        /**
         * Each block lists its options and names the chosen one through selectedOptionId.
         */
        class SettingBlock(
            val id: String,
            val title: TextResource,
            val options: List<SettingOption>,
            val selectedOptionId: String,
        ) {
            class SettingOption(
                val id: String,
                val title: TextResource,
                val icon: DrawableResource2,
            )
        }
    }
}
