package com.galnorix.vmp.plugin.radio.di

import com.galnorix.plugin.remote.api.di.RemoteApiPluginComponentHolder

import io.ktor.client.HttpClient

internal interface Dependencies {

    /**
     * A getter, not a stored value: each read goes back to the holder.
     */
    val httpClient: HttpClient get() = RemoteApiPluginComponentHolder.component.httpClient

    class Impl : Dependencies
}
