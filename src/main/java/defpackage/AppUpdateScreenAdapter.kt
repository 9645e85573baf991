/*
 * Builds the screens table from the screen function, which turns an AppUpdateDirection into an
 * AppUpdateBottomSheet by passing its five fields to newInstance.
 */
package defpackage

import kotlin.reflect.KClass

val screens: Map<KClass<out Component>, ScreenTemplate> = screens(
    getter = ::screen
)

fun screen(direction: AppUpdateDirection) = ScreenRoutes.create {
    AppUpdateBottomSheet.newInstance(
        message = direction.message,
        versionName = direction.versionName,
        fileUrl = direction.fileUrl,
        manualInstallUrl = direction.manualInstallUrl,
        forceUpdate = direction.forceUpdate,
    )
}
