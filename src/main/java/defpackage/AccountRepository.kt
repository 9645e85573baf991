/*
 * Contract for reading account privacy settings and updating one setting by key.
 */
package defpackage

interface AccountRepository {

    suspend fun getPrivacySettings(): ApiResponse<AccountPrivacySettingsApi>

    suspend fun setPrivacy(key: String, value: String): Unit
}
