/*
 * Declares the settings and storage that the remote API client is built from.
 */
package com.galnorix.plugin.remote.api.api

interface RemoteApiConfig {

    val apiHash: String

    val deviceSdkVersion: String

    val language: String

    val appVersion: String?

    val storageProvider: StorageProvider
}
