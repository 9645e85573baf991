/*
 * Builds a ConfigModel.Group from a JSONObject and parsing environment by delegating to
 * Group.Detail's fromJson.
 */
package defpackage

import org.json.JSONObject

object ConfigModelGroupParser : Function2<ParsingEnvironment, JSONObject, ConfigModel.Group> {
    override fun invoke(env: ParsingEnvironment, it: JSONObject): ConfigModel.Group =
        ConfigModel.Group.Detail.fromJson(
            env,
            it
        )
}
