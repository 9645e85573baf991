/*
 * Maps each player Direction class to a DataScreenAdapter that turns the direction into a dialog
 * Screen wrapping one bottom sheet fragment. The map is built once when the file is first used,
 * and getScreenAdapters returns that same instance, which the player initializer passes to the
 * screen provider collector. Each screen function ignores its direction, because these directions
 * are objects with no data, and gives dialogScreen a factory lambda that creates the sheet. Adding
 * a sheet means adding a Direction, a screen function and a pair in the map; if one class appeared
 * twice in mapOf, the later pair would silently replace the earlier one.
 */
package com.galnorix.vmp.player.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import com.galnorix.vmp.common.navigation.screen.Screen
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.player.navigation.direction.EqualizerBottomSheetDirection
import com.galnorix.vmp.player.navigation.direction.MiniPlayerStyleDirection
import com.galnorix.vmp.player.navigation.direction.PlaybackPreferencesBottomSheetDirection
import com.galnorix.vmp.player.navigation.direction.PlaybackSpeedBottomSheetDirection
import com.galnorix.vmp.player.navigation.direction.PlaybackVolumeBottomSheetDirection
import com.galnorix.vmp.player.ui.bottomsheet.equalizer.EqualizerBottomSheet
import com.galnorix.vmp.player.ui.bottomsheet.miniplayerstyle.MiniPlayerStyleBottomSheet
import com.galnorix.vmp.player.ui.bottomsheet.playbackpreferences.PlaybackPreferencesBottomSheet
import com.galnorix.vmp.player.ui.bottomsheet.playbackspeed.PlaybackSpeedBottomSheet
import com.galnorix.vmp.player.ui.bottomsheet.volumelevel.PlaybackVolumeBottomSheet
import kotlin.reflect.KClass

/**
 * Адаптеры экранов для общих компонентов плеера.
 */
private val screenAdapters: Map<KClass<out Direction>, BaseScreenAdapter> = mapOf(
    EqualizerBottomSheetDirection::class to DataScreenAdapter<EqualizerBottomSheetDirection> { equalizerScreen(it) },
    PlaybackPreferencesBottomSheetDirection::class to DataScreenAdapter<PlaybackPreferencesBottomSheetDirection> {
        // Each adapter's generic type must match its key class, or the adapter would receive a
        // different direction type from the one registered here.
        playbackPreferencesScreen(it)
    },
    PlaybackSpeedBottomSheetDirection::class to DataScreenAdapter<PlaybackSpeedBottomSheetDirection> { playbackSpeedScreen(it) },
    PlaybackVolumeBottomSheetDirection::class to DataScreenAdapter<PlaybackVolumeBottomSheetDirection> { playbackVolumeScreen(it) },
    MiniPlayerStyleDirection::class to DataScreenAdapter<MiniPlayerStyleDirection> { miniPlayerStyleScreen(it) },
)

/**
 * Возвращает зарегистрированные адаптеры экранов.
 */
internal fun getScreenAdapters(): Map<KClass<out Direction>, BaseScreenAdapter> = screenAdapters

/**
 * The direction carries no data, so it is unused; the annotations only silence the
 * unused-parameter warnings.
 */
private fun equalizerScreen(@Suppress("UNUSED_PARAMETER", "RedundantSuppression") direction: EqualizerBottomSheetDirection): Screen =
    dialogScreen { createEqualizerSheet() }

/**
 * Builds a new sheet on every call, so each time the factory runs it yields a fresh fragment
 * instead of a reused one.
 */
private fun createEqualizerSheet(): DialogFragment = EqualizerBottomSheet()

private fun playbackPreferencesScreen(@Suppress("UNUSED_PARAMETER", "RedundantSuppression") direction: PlaybackPreferencesBottomSheetDirection): Screen =
    dialogScreen { createPlaybackPreferencesSheet() }

/**
 * Follows the same pattern as the equalizer: the argument is ignored and the factory builds the
 * volume sheet.
 */
private fun playbackVolumeScreen(@Suppress("UNUSED_PARAMETER", "RedundantSuppression") direction: PlaybackVolumeBottomSheetDirection): Screen =
    dialogScreen { createPlaybackVolumeSheet() }

private fun createPlaybackVolumeSheet(): DialogFragment = PlaybackVolumeBottomSheet()

/**
 * The mini-player style screen is also a dialog, built from a fresh sheet each time the factory
 * runs.
 */
private fun miniPlayerStyleScreen(@Suppress("UNUSED_PARAMETER", "RedundantSuppression") direction: MiniPlayerStyleDirection): Screen =
    dialogScreen { createMiniPlayerStyleSheet() }

private fun createMiniPlayerStyleSheet(): DialogFragment = MiniPlayerStyleBottomSheet()

private fun createPlaybackPreferencesSheet(): DialogFragment =
    PlaybackPreferencesBottomSheet()

/**
 * The speed sheet uses the same dialog wrapping; only the fragment class differs.
 */
private fun playbackSpeedScreen(@Suppress("UNUSED_PARAMETER", "RedundantSuppression") direction: PlaybackSpeedBottomSheetDirection): Screen =
    dialogScreen { createPlaybackSpeedSheet() }

private fun createPlaybackSpeedSheet(): DialogFragment =
    PlaybackSpeedBottomSheet()
