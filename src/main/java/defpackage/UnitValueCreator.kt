/*
 * Adapts UnitValue.fromJson into a two-argument function object for parsing.
 */
package defpackage

import org.json.JSONObject

internal object UnitValueCreator : Function2<ParsingEnvironment, JSONObject, UnitValue> {
    override fun invoke(env: ParsingEnvironment, json: JSONObject): UnitValue {
        return UnitValue.fromJson(env, json)
    }
}
