/*
 * Saves and loads the access key as a cookie under one fixed name.
 */
package com.galnorix.vmp.plugin.vk.data.utils

import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider

internal suspend fun CookieProvider.saveAccessKey(token: String) {
    putCookie("key_api_access_key", token)
}

internal suspend fun CookieProvider.loadAccessKey(): String? {
    return getCookie("key_api_access_key")
}
