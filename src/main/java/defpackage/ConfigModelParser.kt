/*
 * Builds a whole ConfigModel from a JSONObject by delegating to the companion's fromJson.
 */
package defpackage

import org.json.JSONObject

object ConfigModelParser : Function2<ParsingEnvironment, JSONObject, ConfigModel> {
    override fun invoke(env: ParsingEnvironment, it: JSONObject): ConfigModel =
        ConfigModel.Companion.fromJson(
            env,
            it
        )
}
