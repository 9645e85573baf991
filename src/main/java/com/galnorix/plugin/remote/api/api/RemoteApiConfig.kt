package com.galnorix.plugin.remote.api.api

/**
 * Read once, when the HTTP client is first built.
 */
interface RemoteApiConfig {

    val version: String

    val baseUrl: String

    val apiKey: String

    val deviceId: String?

    val storageProvider: StorageProvider
}
