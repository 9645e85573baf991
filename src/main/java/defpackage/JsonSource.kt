package defpackage

import org.json.JSONObject

/**
 * Describes a source of a required JSON payload, an id and optional JSON options.
 */
interface JsonSource {
    val data: JSONObject
    val options: JSONObject?
    val id: String

    /**
     * data and id are lateinit, so reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    class Impl : JsonSource {
        override lateinit var data: JSONObject
        override var options: JSONObject? = null
        override lateinit var id: String
    }

    public companion object
}
