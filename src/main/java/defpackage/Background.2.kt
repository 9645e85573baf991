/*
 * A background is one of five variants, and each variant wraps one template value. Serializing and
 * parsing both go through the background parser from ParserRegistry.component(), and resolving a
 * template goes through that registry's background template resolver. This class keeps no parsing
 * logic of its own.
 */
package defpackage

import org.json.JSONObject

sealed class Background : JsonSerializable, TemplateResolver<JsonTemplate> {
    /**
     * Maps each variant to its JSON type tag. The when covers every sealed subclass with no else
     * branch, so a new variant without a branch here will not compile.
     */
    fun type(): String {
        return when (this) {
            is Gradient -> "gradient"
            is RadialGradient -> "radial_gradient"
            is Image -> "image"
            is Solid -> "solid"
            is NinePatchImage -> "nine_patch_image"
        }
    }

    fun templateValue(): Any {
        return when (this) {
            is Gradient -> value
            is RadialGradient -> value
            is Image -> value
            is Solid -> value
            is NinePatchImage -> value
        }
    }

    override fun toJson(): JSONObject {
        return ParserRegistry.component().backgroundParser().value.serialize(
            ParserRegistry.context(),
            this
        )
    }

    override fun resolve(env: ParseContext, data: JSONObject): JsonTemplate {
        return ParserRegistry.component().backgroundTemplateResolver().value.resolve(
            env,
            this,
            data
        )
    }

    class Gradient(val value: GradientTemplate) : Background()

    class Image(val value: ImageTemplate) : Background()

    class NinePatchImage(val value: NinePatchImageTemplate) : Background()

    class RadialGradient(val value: RadialGradientTemplate) : Background()

    class Solid(val value: ColorTemplate) : Background()

    companion object {
        /**
         * Wraps parse as a plain function value, leaving topLevel at its default.
         */
        val CREATOR: (ParseContext, JSONObject) -> Background =
            { env, it -> parse(env, json = it) }

        fun parse(env: ParseContext, topLevel: Boolean = false, json: JSONObject): Background {
            return ParserRegistry.component().backgroundParser().value.deserialize(
                env,
                json
            )
        }
    }
}
