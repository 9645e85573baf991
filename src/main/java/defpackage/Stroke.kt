/*
 * Models a stroke as either a solid or a dashed variant, each wrapping its concrete stroke value.
 * Parsing, serialization and template resolution go to handlers taken from ParserRegistry, so this
 * type holds no format logic itself. kind() gives the matching type tag, and underlying() gives
 * the wrapped value.
 */
package defpackage

import org.json.JSONObject

sealed class Stroke : JsonSerializable, TemplateResolver<ValueNode> {
    class Solid(
        val value: SolidStroke,
    ) : Stroke()

    class Dashed(
        val value: DashedStroke,
    ) : Stroke()

    companion object {
        fun fromJson(
            environment: ParsingEnvironment,
            topLevel: Boolean = false,
            json: JSONObject,
        ): Stroke {
            return ParserRegistry.get().strokeJson.value.deserialize(environment, json)
        }

        /**
         * Adapts fromJson to a two-argument function and always passes false for topLevel.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, Stroke> = { environment: ParsingEnvironment, it: JSONObject ->
            Stroke.fromJson(environment, false, it)
        }
    }

    fun underlying(): Any {
        return when (this) {
            is Dashed -> this.value
            is Solid -> this.value
        }
    }

    fun kind(): String {
        return when (this) {
            is Dashed -> "dashed"
            is Solid -> "solid"
        }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().strokeJson.value.serialize(ParserRegistry.context(), this)
    }

    override fun resolve(environment: ParsingEnvironment, jsonData: JSONObject): ValueNode {
        return ParserRegistry.get().strokeTemplate.value.resolve(environment, this, jsonData)
    }
}
