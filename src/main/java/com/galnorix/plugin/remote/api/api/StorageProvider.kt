/*
 * Declares a suspending store that writes and reads string values by key.
 */
package com.galnorix.plugin.remote.api.api

interface StorageProvider {

    suspend fun writeValue(key: String, value: String)

    suspend fun readValue(key: String): String?
}
