/*
 * Maps each local-media bottom-sheet Direction class to a DataScreenAdapter whose function turns a
 * direction into a dialog Screen. The map is built once when the file loads and is exposed through
 * getBottomSheetScreenAdapters. Each screen function hands dialogScreen a lambda that constructs a
 * new dialog fragment. Only the move-files route reads its direction, and the other routes ignore
 * it.
 */
package com.galnorix.vmp.local.media.ui.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.local.media.ui.bottomsheet.cachelocation.InternalMediaLocationBottomSheetDialog
import com.galnorix.vmp.local.media.ui.bottomsheet.cacheorder.LocalMediaOrderSettingsBottomSheet
import com.galnorix.vmp.local.media.ui.bottomsheet.downloadlocation.DownloadLocationBottomSheetDialog
import com.galnorix.vmp.local.media.ui.bottomsheet.movefiles.MoveFilesBottomSheetDialog
import com.galnorix.vmp.local.media.ui.bottomsheet.settings.LocalMediaSettingsBottomSheet
import com.galnorix.vmp.local.media.ui.navigation.direction.DownloadLocationBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.InternalMediaLocationBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.LocalMediaOrderSettingsBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.LocalMediaSettingsBottomSheetDirection
import com.galnorix.vmp.local.media.ui.navigation.direction.MoveFilesDirection
import kotlin.reflect.KClass

/**
 * A new route needs a Direction class key here plus a screen function that accepts that same
 * direction type. The map is private, so getBottomSheetScreenAdapters is its only way out.
 */
private val screenAdapters = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    DownloadLocationBottomSheetDirection::class to DataScreenAdapter(::downloadLocationScreen),
    InternalMediaLocationBottomSheetDirection::class to DataScreenAdapter(::internalMediaLocationScreen),
    LocalMediaOrderSettingsBottomSheetDirection::class to DataScreenAdapter(::localMediaOrderSettingsScreen),
    MoveFilesDirection::class to DataScreenAdapter(::moveFilesScreen),
    LocalMediaSettingsBottomSheetDirection::class to DataScreenAdapter(::localMediaSettingsScreen),
)

/**
 * The direction has nothing this dialog uses, and dialogScreen receives a factory lambda rather
 * than an already built fragment.
 */
private fun downloadLocationScreen(direction: DownloadLocationBottomSheetDirection): Screen =
    dialogScreen { createDownloadLocationDialog() }

private fun createDownloadLocationDialog(): DialogFragment =
    DownloadLocationBottomSheetDialog()

private fun internalMediaLocationScreen(direction: InternalMediaLocationBottomSheetDirection): Screen =
    dialogScreen { createInternalMediaLocationDialog() }

private fun moveFilesScreen(direction: MoveFilesDirection): Screen =
    dialogScreen { createMoveFilesDialog(direction) }

/**
 * Passes the direction's from and to values into the dialog through newInstance rather than the
 * constructor.
 */
private fun createMoveFilesDialog(direction: MoveFilesDirection) =
    MoveFilesBottomSheetDialog.newInstance(direction.from, direction.to)

private fun localMediaSettingsScreen(direction: LocalMediaSettingsBottomSheetDirection): Screen =
    dialogScreen { createLocalMediaSettingsDialog() }

private fun createLocalMediaSettingsDialog(): DialogFragment =
    LocalMediaSettingsBottomSheet()

/**
 * Returns the same map instance on every call.
 */
internal fun getBottomSheetScreenAdapters(): Map<KClass<out Direction>, BaseScreenAdapter> = screenAdapters

private fun createInternalMediaLocationDialog(): DialogFragment = InternalMediaLocationBottomSheetDialog()
/**
 * Like the other parameterless routes, this ignores its direction and builds a fresh bottom sheet
 * from the lambda.
 */
private fun localMediaOrderSettingsScreen(direction: LocalMediaOrderSettingsBottomSheetDirection): Screen =
    dialogScreen { createLocalMediaOrderSettingsDialog() }

private fun createLocalMediaOrderSettingsDialog(): DialogFragment =
    LocalMediaOrderSettingsBottomSheet()
