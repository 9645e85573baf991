/*
 * Holds the progress, buffered and max values produced by MediaProgressToUiMapper.
 */
package com.galnorix.vmp.feature.main.player.ui.screen.model

internal class PlayerMediaProgressUi(
    val progress: Int,
    val buffered: Int,
    val max: Int
)
