/*
 * Supplies web and API HTTP clients as flows of clients.
 */
package com.galnorix.vmp.plugin.vk.data.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.Flow

interface NetworkClientProvider {
    val webClientFlow: Flow<HttpClient>
    val apiClientFlow: Flow<HttpClient>
}
