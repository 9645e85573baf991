/*
 * Implements the component by forwarding each member to a Module, which defaults to Module.Impl
 * over the dependencies.
 */
package com.galnorix.plugin.remote.api.di

internal class RemoteApiPluginComponentInternal(
    dependencies: RemoteApiPluginDependencies,
    module: Module = Module.Impl(dependencies)
) : RemoteApiPluginComponent by module
