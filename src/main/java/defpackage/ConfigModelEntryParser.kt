/*
 * Wraps ConfigModel.Entry.Companion.fromJson as a function from environment and JSONObject to an
 * Entry.
 */
package defpackage

import org.json.JSONObject

object ConfigModelEntryParser : Function2<ParsingEnvironment, JSONObject, ConfigModel.Entry> {
    override fun invoke(env: ParsingEnvironment, it: JSONObject): ConfigModel.Entry =
        ConfigModel.Entry.Companion.fromJson(
            env,
            it
        )
}
