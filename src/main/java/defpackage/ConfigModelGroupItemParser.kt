/*
 * Wraps ConfigModel.Group.Item.instance.fromJson as a function from parsing environment and
 * JSONObject to a group item.
 */
package defpackage

import org.json.JSONObject

object ConfigModelGroupItemParser : Function2<ParsingEnvironment, JSONObject, ConfigModel.Group.Item> {
    override fun invoke(env: ParsingEnvironment, it: JSONObject): ConfigModel.Group.Item =
        ConfigModel.Group.Item.instance.fromJson(
            env,
            it
        )
}
