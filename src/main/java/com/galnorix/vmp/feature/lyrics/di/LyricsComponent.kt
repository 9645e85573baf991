/*
 * Declares the DI component contract exposing this feature's lyrics repository.
 */
package com.galnorix.vmp.feature.lyrics.di

import com.galnorix.vmp.common.di.component.DIComponent
import com.galnorix.vmp.feature.lyrics.api.LyricsRepository

interface LyricsComponent : DIComponent {
    val repository: LyricsRepository
}
