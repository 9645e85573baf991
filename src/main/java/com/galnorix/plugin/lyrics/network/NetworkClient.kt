/*
 * Holds one shared HTTP client that follows redirects, throws on non-success statuses and stops
 * each request after five seconds.
 */
package com.galnorix.plugin.lyrics.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout

object NetworkClient {

    private val client = HttpClient(CIO) {
        followRedirects = true
        expectSuccess = true
        install(HttpTimeout) {
            requestTimeoutMillis = 5_000
        }
    }

    fun getClient(): HttpClient = client
}
