/*
 * Wraps a RequestWorker built from the context and configuration; send forwards url, headers and
 * optional JSON payload to enqueue, always passing true last.
 */
package defpackage

import android.content.Context
import android.net.Uri
import org.json.JSONObject

@StableMarker2
class WebRequestSender(context: Context, configuration: DatabaseConfig) {
    
    private val client = RequestWorker(context, configuration)

    fun send(url: Uri, headers: Map<String, String>, payload: JSONObject?) {
        client.enqueue(url, headers, payload, true)
    }

    companion object

}
