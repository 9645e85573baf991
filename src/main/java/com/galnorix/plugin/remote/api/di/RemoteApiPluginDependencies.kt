/*
 * Declares what the plugin needs from its host: the remote API configuration.
 */
package com.galnorix.plugin.remote.api.di

import com.galnorix.plugin.remote.api.api.RemoteApiConfig

interface RemoteApiPluginDependencies {

    val config: RemoteApiConfig
}
