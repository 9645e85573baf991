/*
 * Builds the plugin component from the host's dependencies using the default module.
 */
package com.galnorix.plugin.remote.api.di

fun createComponent(
    dependencies: RemoteApiPluginDependencies
): RemoteApiPluginComponent {
    return RemoteApiPluginComponentInternal(
        dependencies = dependencies
    )
}
