package com.galnorix.vmp.common.player.data

/**
 * Declares no members; the implementation exposes trackState on its own.
 */
interface CurrentTrackStateHandler
