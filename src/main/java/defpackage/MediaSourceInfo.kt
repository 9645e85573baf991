/*
 * Read-only contract for a media source that exposes its config, download callbacks, raw JSON and
 * key, plus name, image, duration, URL and enabled state wrapped in Expression.
 */
package defpackage

import android.net.Uri

import org.json.JSONObject

interface MediaSourceInfo {

    fun config(): SourceConfig?

    fun downloadCallbacks(): DivDownloadCallbacks?

    fun json(): JSONObject?

    fun name(): Expression<String>

    fun key(): String?

    fun imageUri(): Expression<Uri>?

    fun duration(): Expression<Long>

    fun getUrl(): Expression<Uri>?

    fun isEnabled(): Expression<Boolean>
}
