/*
 * Component whose interface calls all go to a module built from its dependencies.
 */
package com.galnorix.plugin.lyrics.di

internal class LyricsPluginComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies),
) : LyricsPluginComponent by module
