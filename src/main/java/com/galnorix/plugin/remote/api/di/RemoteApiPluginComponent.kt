/*
 * Declares the DI component contract that exposes the plugin's HTTP client.
 */
package com.galnorix.plugin.remote.api.di

import com.galnorix.vmp.common.di.component.DIComponent
import io.ktor.client.HttpClient

interface RemoteApiPluginComponent : DIComponent {

    val httpClient: HttpClient
}
