/*
 * Models a background as one of two variants, each wrapping a single value. Template resolution,
 * JSON parsing and JSON writing are not done here; each is handed to a shared parser or resolver
 * obtained from DivParserComponent.
 */
package defpackage

import org.json.JSONObject

sealed class Background: JsonSerializable, TemplateResolver<TemplateValue2> {
    class Blur (
            val value: CircleShape
    ) : Background()
    class RtlMirror (
            val value: RtlMirrorValue
    ) : Background()

    /**
     * The when covers every sealed subclass, so adding a variant forces this mapping to be
     * updated.
     */
    fun typeName(): String {
        return when(this) {
            is Blur -> "blur"
            is RtlMirror -> "rtl_mirror"
        }
    }


    override fun resolve(env: ParsingEnvironment, data: JSONObject): TemplateValue2 {
        return DivParserComponent.parsers().backgroundTemplateResolver().value.resolve(env, this, data)
    }

    /**
     * Returns the wrapped value untyped, whichever variant this is.
     */
    fun rawValue(): Any {
        return when (this) {
            is Blur -> { value }
            is RtlMirror -> { value }
        }
    }

    override fun writeToJSON(): JSONObject {
        return DivParserComponent.parsers().backgroundParser().value.writeToJSON(DivParserComponent.parsingContext(), this)
    }

    companion object {

        /**
         * Adapts create to a two-argument function, leaving topLevel at its default of false.
         */
        val CREATOR: Function2<ParsingEnvironment, JSONObject, Background> = { env, it -> create(env, json = it) }

        fun create(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): Background =
            DivParserComponent.parsers().backgroundParser().value.create(env, json)
    }
}
