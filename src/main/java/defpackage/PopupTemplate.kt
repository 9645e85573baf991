/*
 * Sealed popup template with a modal variant and a non-modal variant, each wrapping its own value.
 * Parsing, JSON output and resolution into a Popup are all handed to objects obtained from
 * ParserRegistry, so that registry must be set up before any of these methods is called.
 */
package defpackage

import org.json.JSONObject

sealed class PopupTemplate : JsonSerializable, TemplateResolver<Popup> {

    companion object {
        val CREATOR: (ParsingEnvironment, JSONObject) -> PopupTemplate = { env, json ->
            fromJson(env = env, json = json)
        }

        fun fromJson(
            env: ParsingEnvironment,
            topLevel: Boolean = false,
            json: JSONObject
        ): PopupTemplate {
            return ParserRegistry.get().popupTemplateParser.value.fromJson(env, json)
        }
    }

    class NonModal(value: NonModalValue) : PopupTemplate() {

        val value = value
    }

    class Modal(value: ModalValue) : PopupTemplate() {

        val value = value
    }

    /**
     * The type tags are "non_modal" and "modal"; the when is exhaustive because the class is
     * sealed.
     */
    fun type(): String {
        return when (this) {
            is NonModal -> "non_modal"
            is Modal -> "modal"
        }
    }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): Popup {
        return ParserRegistry.get().popupTemplateResolver.value.resolve(env, this, data)
    }

    /**
     * Returns the wrapped value typed as Any, so callers must cast it according to the variant
     * that type() reports.
     */
    fun value(): Any {
        return when (this) {
            is NonModal -> this.value
            is Modal -> this.value
        }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.get().popupTemplateParser.value.toJson(ParserRegistry.context(), this)
    }
}
