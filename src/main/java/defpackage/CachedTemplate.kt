/*
 * Holds a JSON template together with its id and hash strings.
 */
package defpackage

import org.json.JSONObject

class CachedTemplate(
    val id: String,
    val hash: String,
    val template: JSONObject
)
