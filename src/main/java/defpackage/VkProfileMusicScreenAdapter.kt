/*
 * Maps ProfileInfo directions to a navigation entry tagged with the fragment class name plus the
 * direction's title. The entry creates the fragment from the direction's profile id and name.
 */
package defpackage

import kotlin.reflect.KClass

val screens: Map<KClass<out Direction>, ScreenAdapter> =
    mapOf(ProfileInfo::class to ScreenWrapper(::toNavigationEntry))

fun toNavigationEntry(direction: ProfileInfo) = ScreenRoutes.create(
    tag = VkProfileMusicFragment::class.java.getName() + ": ${direction.title()}",
    createFragment = { createFragment(direction) }
)

private fun createFragment(it: ProfileInfo) = VkProfileMusicFragment.newInstance(it.profileId, it.name)
