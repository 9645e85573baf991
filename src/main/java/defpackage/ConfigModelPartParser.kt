/*
 * Builds a ConfigModel.Part from a JSONObject and environment by delegating to Part.Link's
 * fromJson.
 */
package defpackage

import org.json.JSONObject

object ConfigModelPartParser : Function2<ParsingEnvironment, JSONObject, ConfigModel.Part> {
    override fun invoke(env: ParsingEnvironment, it: JSONObject): ConfigModel.Part =
        ConfigModel.Part.Link.fromJson(
            env,
            it
        )
}
