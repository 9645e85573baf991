/*
 * Maps each navigation direction class to an adapter that produces a screen entry. Each entry
 * function copies the fields it needs from the direction and passes a screen-building lambda to
 * entry, and each screen function constructs the dialog or bottom sheet itself. The resulting
 * screenAdapters map is built once, when the file's top-level properties initialize.
 */
package defpackage

import android.os.Build
import kotlin.reflect.KClass

private fun contentDialogEntry(direction: ContentDialogDirection): NavigationEntry =
    entry { contentDialogScreen(direction) }

private fun contentDialogScreen(direction: ContentDialogDirection): Screen = ContentDialog.create(direction.content)

/**
 * Args are built outside the entry lambda, so the lambda captures only the Args object rather than
 * the whole direction.
 */
private fun itemListEntry(direction: ItemListResult): NavigationEntry {
    val args = ItemListDialog.Args(direction.items, direction.title, direction.footer)
    return entry { itemListScreen(args) }
}

private fun itemListScreen(args: ItemListDialog.Args): Screen = ItemListDialog.create(args)

private fun selectionDialogEntry(direction: SelectionDialogDirection): NavigationEntry =
    entry { selectionDialogScreen(direction) }

private fun selectionDialogScreen(direction: SelectionDialogDirection): Screen = SelectionDialog.create(direction.options)

/**
 * The direction carries nothing the warning sheet uses; its type only selects this entry.
 */
private fun batteryWarningEntry(direction: BatteryWarningDirection): NavigationEntry =
    entry { batteryWarningScreen() }

private fun batteryWarningScreen(): Screen = BatteryOptimizationWarningBottomSheet()

private fun simpleActionEntry(direction: SimpleActionBottomSheetDirection): NavigationEntry =
    entry { simpleActionScreen(direction) }

private fun simpleActionScreen(direction: SimpleActionBottomSheetDirection): Screen =
    SimpleActionBottomSheet.create(direction.title, direction.message)

private fun alertDialogEntry(direction: BottomSheetAlertDialogDirection): NavigationEntry {
    // Each display option is copied one-to-one into Args, so a field added to the direction
    // reaches the dialog only if it is also copied here.
    val args = BottomSheetAlertDialog.Args(
        title = direction.title,
        message = direction.message,
        positiveText = direction.positiveText,
        negativeText = direction.negativeText,
        neutralText = direction.neutralText,
        icon = direction.icon,
        cancelable = direction.cancelable,
        dismissOnTap = direction.dismissOnTap,
        theme = direction.theme
    )
    return entry { alertDialogScreen(args) }
}

private fun alertDialogScreen(args: BottomSheetAlertDialog.Args): Screen = BottomSheetAlertDialog.create(args)

private fun downloadLocationEntry(direction: DownloadLocationDirection): NavigationEntry {
    val args = DownloadLocationDialog.Args(
        playlistId = direction.playlistId,
        playlistTitle = direction.playlistTitle,
        location = direction.location,
        source = direction.source
    )
    return entry { downloadLocationScreen(args) }
}

private fun downloadLocationScreen(args: DownloadLocationDialog.Args): Screen = DownloadLocationDialog.create(args)

/**
 * The map is keyed by the direction's KClass, so each direction type has exactly one adapter.
 */
val screenAdapters: Map<KClass<out Component>, ScreenAdapter> =
    buildMap<KClass<out Component>, ScreenAdapter> {
        // Setup destinations map
        putPair(Pair(ContentDialogDirection::class, DirectionAdapter(::contentDialogEntry)))
        putPair(Pair(SimpleActionBottomSheetDirection::class, DirectionAdapter(::simpleActionEntry)))
        putPair(Pair(BottomSheetAlertDialogDirection::class, DirectionAdapter(::alertDialogEntry)))
        putPair(Pair(DownloadLocationDirection::class, DirectionAdapter(::downloadLocationEntry)))
        putPair(Pair(ItemListResult::class, DirectionAdapter(::itemListEntry)))
        putPair(Pair(SelectionDialogDirection::class, DirectionAdapter(::selectionDialogEntry)))
        // The battery optimization warning is registered only on API 23 (M) and newer; on older
        // devices the map has no entry for BatteryWarningDirection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            putPair(Pair(BatteryWarningDirection::class, DirectionAdapter(::batteryWarningEntry)))
        }
    }
