/*
 * Wires default Dependencies into Module.Impl and forwards every MvvmComponent member to that
 * module by delegation.
 */
package com.galnorix.vmp.feature.lyrics.ui.di

import com.galnorix.vmp.common.mvvm.di.MvvmComponent

internal class LyricsUiComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
): LyricsUiComponent, MvvmComponent by module
