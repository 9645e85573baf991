/*
 * Keeps session strings in SharedPreferences and reports login and logout on an event stream.
 * startSession saves the cookie before emitting LoggedIn, and logout clears stored values before
 * emitting LoggedOut.
 */
package defpackage

import android.content.Context

class VkCookieProvider(context: Context) : SessionStore {
    private val prefs = context.getSharedPreferences("MainActivity", 0)
    private val eventBus: u0b<SessionStore.Event> = kze.acersecomic()
    override val sessionEvents: ize<SessionStore.Event> = cp5.acersecomic(eventBus)

    /**
     * A missing key yields an empty string rather than null.
     */
    override suspend fun getCookies(): String = this.getValueByKey(XSID_KEY) ?: ""

    override suspend fun logout() {
        this.clearCookies()
        this.eventBus.emit(SessionStore.Event.LoggedOut)
    }

    override suspend fun getUserId(): String = this.getValueByKey("uid") ?: ""

    override suspend fun startSession(cookie: String) {
        this.saveXsid(cookie)
        this.eventBus.emit(SessionStore.Event.LoggedIn)
    }

    override suspend fun saveXsid(cookie: String?) {
        this.saveValueByKey(XSID_KEY, cookie)
    }

    /**
     * In SharedPreferences, putString with a null value removes the key, so the clearing calls
     * delete entries.
     */
    override suspend fun saveValueByKey(key: String, value: String?) {
        eie.abligurition {
            this@VkCookieProvider.prefs.edit().putString(key, value).apply()
        }
    }

    override suspend fun getValueByKey(key: String): String? =
        eie.abligurition {
            this@VkCookieProvider.prefs.getString(key, null)
        }

    /**
     * The "uid" entry is not cleared, so getUserId still returns the old id after logout.
     */
    suspend fun clearCookies() {
        this.saveXsid(null)
        this.saveValueByKey("key_api_access_key", null)
    }

    companion object {
        private const val XSID_KEY = "xsid"
    }
}
