package com.galnorix.vmp.local.media.internal

/**
 * Starts saving the tracks the player plays.
 */
interface AutoLocalSavingManager {
    fun start()
}
