package com.galnorix.vmp.player.service

import com.galnorix.vmp.player.api.equalizer.EqualizerState

/** Adapter that bridges [EqualizerState] emissions to [MusicService] equalizer updates. */
internal fun MusicService.equalizerStateAdapter(): suspend (EqualizerState) -> Unit = ::onEqualizerStateChanged
