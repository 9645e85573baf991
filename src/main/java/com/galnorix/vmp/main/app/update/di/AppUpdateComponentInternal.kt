/*
 * Implements the component by forwarding every Module member to a Module built from the given
 * Dependencies.
 */
package com.galnorix.vmp.main.app.update.di

internal class AppUpdateComponentInternal(
    dependencies: Dependencies = Dependencies.Impl(),
    private val module: Module = Module.Impl(dependencies = dependencies)
) :
    AppUpdateComponent,
    Module by module
