/*
 * Maps LyricsScreenDirection to an adapter that shows the lyrics bottom sheet as a dialog screen,
 * handing on the direction's request holder and cover.
 */
package com.galnorix.vmp.feature.lyrics.ui.navigation

import androidx.fragment.app.DialogFragment
import com.galnorix.vmp.common.navigation.entity.Direction
import com.galnorix.vmp.common.navigation.matcher.BaseScreenAdapter
import com.galnorix.vmp.common.navigation.matcher.DataScreenAdapter
import kotlin.reflect.KClass
import com.galnorix.vmp.common.navigation.screen.dialogScreen
import com.galnorix.vmp.feature.lyrics.ui.screen.LyricsBottomSheet

/**
 * One entry; LyricsScreenInitializer registers this map.
 */
val screens = mapOf<KClass<out Direction>, BaseScreenAdapter>(
    LyricsScreenDirection::class to DataScreenAdapter { direction: LyricsScreenDirection ->
        dialogScreen { direction.createDialogFragment() }
    }
)

private fun LyricsScreenDirection.createDialogFragment(): DialogFragment =
    LyricsBottomSheet.newInstance(
        LyricsBottomSheet.ScreenParams(lyricsRequestHolder, cover)
    )
