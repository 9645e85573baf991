/*
 * Reads a named string from Firebase Remote Config, fetching and activating the latest values
 * before every read.
 */
package com.galnorix.vmp.common.config.impl.executor

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.tasks.await

/**
 * Исполнение получения конфигурации. Source: Firebase
 */
internal class FirebaseConfigExecutor(private val firebaseRemoteConfig: FirebaseRemoteConfig) : ConfigExecutor {

    override suspend fun executeConfig(configName: String): String {
        firebaseRemoteConfig.fetchAndActivate().await()
        val config = firebaseRemoteConfig.getString(configName)
        // An empty value throws IllegalStateException instead of being returned.
        check(config.isNotEmpty()) { "Firebase config is empty" }
        return config
    }
}
