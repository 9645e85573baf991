/*
 * Component that forwards repository reads to its module, which by default is built over default
 * dependencies.
 */
package com.galnorix.vmp.feature.lyrics.di

import com.galnorix.vmp.feature.lyrics.api.LyricsRepository

internal class LyricsComponentImpl(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : LyricsComponent {

    override val repository: LyricsRepository
        get() = module.repository
}
