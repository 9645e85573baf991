/*
 * Models a template holding either a DivSeparator (Default) or a StretchValue (Stretch), and hands
 * all parsing and JSON reading and writing to the parser or serializer taken from
 * DivParserComponent. Because the class is sealed, the when-expressions in typeName and
 * resolvedValue cover both subclasses without an else branch. The companion's CREATOR adapts
 * create to a two-argument function.
 */
package defpackage

import org.json.JSONObject

/**
 * Template whose value is either of type "default" or "stretch".
 */
sealed class JsonTemplate3 : JsonSerializable, TemplateResolver<ResolvedTemplate> {
    class Default(val value: DivSeparator) : JsonTemplate3()

    class Stretch(val value: StretchValue) : JsonTemplate3()

    /**
     * Gives "default" for Default and "stretch" for Stretch.
     */
    val typeName: String
        get() = when (this) {
            is Default -> "default"
            is Stretch -> "stretch"
        }

    override fun parse(env: ParsingEnvironment, data: JSONObject): ResolvedTemplate {
        // Passes this template itself to the shared parser, together with the environment and
        // data.
        return DivParserComponent.parsers().parser().value.parse(env, this, data)
    }

    val resolvedValue: Any?
        get() = when (this) {
            is Default -> value
            is Stretch -> value
        }

    /**
     * Always serializes with DivParserComponent's default environment rather than one supplied by
     * the caller.
     */
    override fun writeToJSON(): JSONObject {
        return DivParserComponent.parsers().serializer().value.writeToJson(DivParserComponent.defaultEnvironment(), this)
    }

    companion object {
        /**
         * Leaves topLevel at its default of false.
         */
        val CREATOR: (ParsingEnvironment, JSONObject) -> JsonTemplate3 = { env, it -> create(env, json = it) }

        fun create(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): JsonTemplate3 {
            return DivParserComponent.parsers().serializer().value.readFromJson(env, json)
        }
    }
}
