/*
 * Reads and writes the access key in SessionStore under one fixed key.
 */
package defpackage

private const val KEY_ACCESS_TOKEN = "key_api_access_key"

suspend fun SessionStore.getAccessKey(): String? =
    read(KEY_ACCESS_TOKEN)

suspend fun SessionStore.setAccessKey(token: String) {
    write(KEY_ACCESS_TOKEN, token)
}
