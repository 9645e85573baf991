/*
 * Delegates to refreshPlaybackState on playerData and returns whatever that call returns.
 */
package com.galnorix.vmp.player.service

import defpackage.refreshPlaybackState

internal suspend fun MusicService.notifyPlaybackStateChanged() = playerData.refreshPlaybackState()
