/*
 * Sealed wrapper over number and color animator templates. Parsing, JSON output and resolution
 * into a DivAnimation all go through the shared parser component, while typeName and rawValue
 * switch on the variant.
 */
package defpackage

import org.json.JSONObject

internal sealed class Animator2 : JsonSerializable, TemplateResolver<DivAnimation> {
    /**
     * Type tag for each variant. The when is exhaustive over the sealed subclasses, so a new
     * variant will not compile until it gets a branch here and in rawValue.
     */
    val typeName: String
        get() {
            return when (this) {
                is ColorAnimator -> "color_animator"
                is NumberAnimator -> "number_animator"
            }
        }

    override fun resolve(env: ParsingEnvironment, data: JSONObject): DivAnimation {
        return parserComponent().animatorResolver.value.resolve(env, this, data)
    }

    /**
     * Unwraps the variant and returns the template it holds.
     */
    fun rawValue(): Any {
        return when (this) {
            is ColorAnimator -> this.value
            is NumberAnimator -> this.value
        }
    }


    companion object {
        val fromJsonFunction: Function2<ParsingEnvironment, JSONObject, Animator2> = { env: ParsingEnvironment, it: JSONObject ->
            parse(env, json = it)
        }

        /**
         * Delegates to the animator parser. fromJsonFunction wraps this call for callers that
         * expect a two-argument function.
         */
        fun parse(env: ParsingEnvironment, topLevel: Boolean = false, json: JSONObject): Animator2 {
            return parserComponent().animatorParser.value.parse(env, json)
        }
    }

    override fun toJson(): JSONObject {
        return parserComponent().animatorParser.value.serialize(parsingContext(), this)
    }

    class NumberAnimator(val value: NumberAnimatorTemplate) : Animator2()

    class ColorAnimator(val value: ColorAnimatorTemplate) : Animator2()
}
