/*
 * Maps the AppUpdateScreenDirection class to an adapter that turns each such direction into a
 * dialog screen hosting AppUpdateBottomSheet. AppUpdateInitializer registers this map, so
 * navigating with the direction opens the update sheet.
 */
package com.galnorix.vmp.main.app.update.navigation

import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import kotlin.reflect.KClass
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.main.app.update.navigation.direction.AppUpdateScreenDirection
import com.galnorix.vmp.main.app.update.ui.update.AppUpdateBottomSheet

/** Сопоставляет [AppUpdateScreenDirection] с экраном обновления приложения. */
internal val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    AppUpdateScreenDirection::class to DataScreenAdapter { direction: AppUpdateScreenDirection ->
        dialogScreen {
            // Each of the five direction fields is forwarded by name, so a new field must be added
            // both here and in newInstance.
            AppUpdateBottomSheet.newInstance(
                message = direction.message,
                versionName = direction.versionName,
                fileUrl = direction.fileUrl,
                manualInstallUrl = direction.manualInstallUrl,
                forceUpdate = direction.forceUpdate
            )
        }
    }
)
