/*
 * Registers one navigation adapter, mapping the account settings screen key class to an entry
 * whose content lambda builds the bottom sheet screen.
 */
package defpackage

import kotlin.reflect.KClass

val screens: Map<KClass<out DefaultSingleton>, NavigationAdapter> = mapOf(
    Pair(
        VkAccountSettingsScreenKey::class,
        IdentifiedElement<VkAccountSettingsScreenKey> { navigationEntryFor(it) }
    )
)

private fun navigationEntryFor(key: VkAccountSettingsScreenKey): NavigationEntry =
    ScreenRoutes.navigationEntry(content = { createScreen() })

private fun createScreen(): Screen =
    VkAccountSettingsBottomSheet()
