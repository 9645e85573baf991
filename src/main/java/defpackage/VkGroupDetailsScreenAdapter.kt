/*
 * Maps the group-details direction class to a screen whose route name ends with the direction's
 * key. The fragment is built from that same key.
 */
package defpackage

import kotlin.reflect.KClass

/**
 * ScreenAdapter - маппинг Direction -> NavigationEntry
 */
val screens: Map<KClass<out Direction>, ScreenMapping> = mapOf(
    Pair(
        VkGroupDetailsDirection::class,
        ScreenWrapper { dir: VkGroupDetailsDirection ->
            ScreenRoutes.screen(VkGroupDetailsFragment::class.java.name + ": ${dir.key}") {
                VkGroupDetailsFragment.newInstance(dir.key)
            }
        }
    )
)
