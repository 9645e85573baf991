/*
 * Implements each JsonParser hook by simply invoking the supplied parse function, ignoring the
 * component name and JSON.
 */
package defpackage

import org.json.JSONObject

internal class JsonComponentResolver : JsonParser {

    override fun parseJsonObject(componentName: String?, parse: JsonProvider<JSONObject>): JSONObject = parse()

    override fun parseValue(json: JSONObject, componentName: String?, parse: JsonProvider<Any?>): Any? = parse()

    override fun parseTemplate(json: JSONObject, componentName: String?, parse: JsonProvider<Any?>): Any? = parse()
}
