/*
 * Persists session cookies as strings in private SharedPreferences, reading and writing on the IO
 * context, and publishes session start and end events. applyCookie stores the value under "xsid"
 * before emitting OnSessionStart. refreshCookies removes "xsid" and "key_api_access_key" before
 * emitting OnSessionEnd.
 */
package com.galnorix.vmp.feature.vk.account.manager.impl.api

import android.content.Context
import com.galnorix.core.utils.coroutines.withIoContext
import com.galnorix.vmp.plugin.vk.data.integration.CookieProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class VkCookieProvider(context: Context) : CookieProvider {

	private val prefs = context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
	/**
	 * With no replay or buffer, an event emitted while nobody collects is dropped, and emit
	 * suspends until current collectors take it.
	 */
	private val mutableEvents = MutableSharedFlow<CookieProvider.Event>()
	private val eventFlow = mutableEvents.asSharedFlow()

	override val events: SharedFlow<CookieProvider.Event>
		get() = eventFlow

	/**
	 * A null value removes the key, and apply writes to disk asynchronously.
	 */
	override suspend fun putCookie(key: String, value: String?) {
		withIoContext {
			prefs.edit().putString(key, value).apply()
		}
	}

	private suspend fun clearCookies() {
		saveCookie(null)
		putCookie("key_api_access_key", null)
	}

	override suspend fun applyCookie(cookie: String) {
		saveCookie(cookie)
		mutableEvents.emit(CookieProvider.Event.OnSessionStart)
	}

	override suspend fun refreshCookies() {
		clearCookies()
		mutableEvents.emit(CookieProvider.Event.OnSessionEnd)
	}

	/**
	 * A missing key yields an empty string, not null.
	 */
	override suspend fun checkSession(): String = getCookie("xsid").orEmpty()

	override suspend fun loadCookies(): String = getCookie("uid").orEmpty()

	override suspend fun getCookie(key: String): String? = withIoContext { prefs.getString(key, null) }

	override suspend fun saveCookie(cookie: String?) = putCookie("xsid", cookie)
}
