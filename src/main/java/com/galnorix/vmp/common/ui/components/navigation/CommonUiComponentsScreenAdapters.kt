/*
 * Maps each UI-component direction type to an adapter that turns a direction instance into a
 * dialog Screen. The path runs in three layers: the screenAdapters map picks the adapter by the
 * direction's class, the create*Screen functions read the direction's fields, and the
 * create*Dialog functions build the DialogFragment. Dialogs with several settings get a Params or
 * Config object built from the direction before the screen is wrapped. The battery optimization
 * entry is added only when the device's API level allows it, so the map's contents depend on the
 * device.
 */
package com.galnorix.vmp.common.ui.components.navigation

import android.os.Build
import androidx.fragment.app.DialogFragment
import com.galnorix.core.utils.collections.putPair
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen as screen
import com.galnorix.vmp.common.ui.components.contentdialog.ContentBottomSheetDialog
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.alert.BottomSheetAlertDialog
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.batteryoptimization.BatteryOptimizationWarningBottomSheet
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.contentlistcard.CommonContentListCardBottomSheet
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.downloadplaylistlocation.DownloadPlaylistLocationBottomSheet
import com.galnorix.vmp.common.ui.components.dialog.bottomsheet.selection.BottomSheetSelectionDialog
import com.galnorix.vmp.common.ui.components.navigation.direction.BatteryOptimizationWarningBottomSheetDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetAlertDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.BottomSheetSelectionDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.CommonContentListCardBottomSheetDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.ContentDialogDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.DownloadPlaylistLocationDirection
import com.galnorix.vmp.common.ui.components.navigation.direction.SimpleActionDialogDirection
import com.galnorix.vmp.common.ui.components.simpleaction.SimpleActionBottomSheetFragment
import kotlin.reflect.KClass

/**
 * Forwards the direction's ContentDialogData to the sheet's newInstance factory, so everything the
 * sheet shows comes from that one object.
 */
internal fun createContentDialog(direction: ContentDialogDirection): DialogFragment {
    return ContentBottomSheetDialog.newInstance(direction.contentDialogData)
}

internal fun createSelectionDialog(direction: BottomSheetSelectionDialogDirection): DialogFragment {
    return BottomSheetSelectionDialog.newInstance(direction.config)
}

/**
 * Takes no direction because its direction object carries no data; each call builds a new sheet
 * with its default constructor.
 */
internal fun createBatteryOptimizationWarningDialog(): DialogFragment {
    return BatteryOptimizationWarningBottomSheet()
}

internal fun createSimpleActionDialog(direction: SimpleActionDialogDirection): DialogFragment {
    return SimpleActionBottomSheetFragment.newInstance(direction.title, direction.actions)
}

internal fun createBottomSheetAlertDialog(params: BottomSheetAlertDialog.Params): DialogFragment {
    return BottomSheetAlertDialog.newInstance(params)
}

internal fun createDownloadPlaylistLocationDialog(params: DownloadPlaylistLocationBottomSheet.Params): DialogFragment {
    return DownloadPlaylistLocationBottomSheet.newInstance(params)
}

internal fun createContentListCardDialog(config: CommonContentListCardBottomSheet.Config): DialogFragment {
    return CommonContentListCardBottomSheet.newInstance(config)
}

/**
 * The dialog factory is passed to the aliased dialogScreen as a lambda, and the direction is
 * captured, not a fragment that is already built.
 */
internal fun createContentDialogScreen(direction: ContentDialogDirection): Screen {
    return screen { createContentDialog(direction) }
}

internal fun createSelectionScreen(direction: BottomSheetSelectionDialogDirection): Screen {
    return screen { createSelectionDialog(direction) }
}

/**
 * The direction is a data-free object, so the screen builds the same warning sheet whatever
 * instance is passed.
 */
internal fun createBatteryOptimizationWarningScreen(direction: BatteryOptimizationWarningBottomSheetDirection): Screen {
    return screen { createBatteryOptimizationWarningDialog() }
}

internal fun createSimpleActionScreen(direction: SimpleActionDialogDirection): Screen {
    return screen { createSimpleActionDialog(direction) }
}

/**
 * Copies each direction field into Params one by one. A field added to the direction must also be
 * added here, or the sheet never receives it.
 */
internal fun createBottomSheetAlertScreen(direction: BottomSheetAlertDialogDirection): Screen {
    val params = BottomSheetAlertDialog.Params(
        topContent = direction.topContent,
        title = direction.title,
        message = direction.message,
        positiveButton = direction.positiveButton,
        negativeButton = direction.negativeButton,
        cancellable = direction.cancellable,
        cancellableOutside = direction.cancellableOutside,
        showCancelIcon = direction.showCancelIcon,
        resultKey = direction.resultKey
    )
    // The Params are built once, outside the lambda, so every call of the factory reuses the same
    // Params instance.
    return screen { createBottomSheetAlertDialog(params) }
}

/**
 * Only these four direction fields reach the sheet; resultKey goes with them so the sheet can
 * report under the caller's key.
 */
internal fun createDownloadPlaylistLocationScreen(direction: DownloadPlaylistLocationDirection): Screen {
    val params = DownloadPlaylistLocationBottomSheet.Params(
        defaultLocation = direction.defaultLocation,
        subFolder = direction.subFolder,
        isAlbum = direction.isAlbum,
        resultKey = direction.resultKey
    )
    return screen { createDownloadPlaylistLocationDialog(params) }
}

/**
 * The direction's items field is passed as cardItems; the names differ but the value is unchanged.
 */
internal fun createContentListCardScreen(direction: CommonContentListCardBottomSheetDirection): Screen {
    val config = CommonContentListCardBottomSheet.Config(
        title = direction.title,
        cardItems = direction.items,
        resultKey = direction.resultKey
    )
    return screen { createContentListCardDialog(config) }
}

/**
 * Keyed by the direction's KClass. There are six entries below API 23 and seven on API 23 and
 * later. Each DataScreenAdapter is typed to its own direction class, so a key and its lambda must
 * name the same class.
 */
internal val screenAdapters: Map<KClass<out Direction>, BaseScreenAdapter> = buildMap {
    putPair(ContentDialogDirection::class to DataScreenAdapter { direction: ContentDialogDirection ->
        createContentDialogScreen(direction)
    })

    putPair(SimpleActionDialogDirection::class to DataScreenAdapter { direction: SimpleActionDialogDirection ->
        createSimpleActionScreen(direction)
    })

    putPair(BottomSheetAlertDialogDirection::class to DataScreenAdapter { direction: BottomSheetAlertDialogDirection ->
        createBottomSheetAlertScreen(direction)
    })

    putPair(DownloadPlaylistLocationDirection::class to DataScreenAdapter { direction: DownloadPlaylistLocationDirection ->
        createDownloadPlaylistLocationScreen(direction)
    })

    putPair(CommonContentListCardBottomSheetDirection::class to DataScreenAdapter { direction: CommonContentListCardBottomSheetDirection ->
        createContentListCardScreen(direction)
    })

    putPair(BottomSheetSelectionDialogDirection::class to DataScreenAdapter { direction: BottomSheetSelectionDialogDirection ->
        createSelectionScreen(direction)
    })

    // The battery optimization warning is only registered on API 23 and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Below API 23 this map has no entry for the battery direction, matching the RequiresApi
        // on that object.
        putPair(BatteryOptimizationWarningBottomSheetDirection::class to DataScreenAdapter { direction: BatteryOptimizationWarningBottomSheetDirection ->
            createBatteryOptimizationWarningScreen(direction)
        })
    }
}
