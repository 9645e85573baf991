/*
 * Delegates every component member to Module; both constructor arguments have defaults for normal
 * use.
 */
package com.galnorix.vmp.feature.radio.database.di

internal class RadioDatabaseComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies)
) : RadioDatabaseComponent by module
